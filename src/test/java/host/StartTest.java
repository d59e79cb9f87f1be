/*
 * Checks that after start() the screen is titled Albums and lists one row, Trip with its two
 * videos, while Notes, holding only a text file, gets no row.
 */
package host;

import static org.junit.Assert.assertEquals;

import com.daltabex.all.hd.videoplayer.AppTest;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

public class StartTest extends AppTest {

    @Test
    public void startShowsTheScannedFoldersAsAlbumRows() throws IOException {
        videos("Trip", "a.mp4", "b.3gp");
        videos("Notes", "readme.txt");

        start();

        assertEquals("Albums", activity.getActionBar().getTitle());
        assertEquals(Arrays.asList("Trip, 2 Video"), Start.albumRows(activity));
    }
}
