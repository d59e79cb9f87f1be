package a.j.a;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import a.a.k.l;

/**
 * Stand-in for the shrunk support library's fragment base (a.j.a.e), over the platform's
 * android.app.Fragment: each short name hands on to the platform member it stands for.
 */
public class e extends Fragment {
    /** The arguments set with f(Bundle), from onCreate on. */
    public Bundle h;

    /** The activity. */
    public l e() {
        return (l) getActivity();
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Prepares the options menu. */
    public void a(Menu menu) {
    }

    /** Creates the options menu. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    /** Handles an options item. */
    public boolean a(MenuItem item) {
        return false;
    }

    /** Takes a permission result. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Requests permissions. */
    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /** Starts an activity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Says whether the fragment has an options menu. */
    public void c(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** Sets the arguments, which h holds from onCreate on. */
    public void f(Bundle arguments) {
        setArguments(arguments);
    }

    /** The resources. */
    public Resources o() {
        return getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        a(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }
}
