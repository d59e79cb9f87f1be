package host;

import static org.junit.Assert.assertEquals;

import com.daltabex.all.hd.videoplayer.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    /** Copies a sample video under each of the names, into the folder, and returns the folder. */
    public static File videos(File folder, String... names) throws IOException {
        folder.mkdirs();
        for (String name : names) {
            Files.copy(new File("stubs/sample/Pets/cat.mp4").toPath(), new File(folder, name).toPath());
        }
        return folder;
    }

    @Test
    public void startShowsTheScannedFoldersAsAlbumRows() throws IOException {
        videos(new File(disk.getRoot(), "Trip"), "a.mp4", "b.3gp");
        videos(new File(disk.getRoot(), "Notes"), "readme.txt");

        MainActivity activity = Start.start(disk.getRoot());

        assertEquals("Albums", activity.getActionBar().getTitle());
        assertEquals(Arrays.asList("Trip, 2 Video"), Start.albumRows(activity));
    }
}
