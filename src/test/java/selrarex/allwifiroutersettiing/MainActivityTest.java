/*
 * Robolectric tests for the router list screen, started through the manifest's launcher entry as a
 * device would start it. search drives the real search field and drains the loopers, so the
 * filter's background work and its published result both land before the adapter is read. The
 * expected model lists and the count of 15 depend on the rows of src/main/res/raw/modems.csv.
 */
package selrarex.allwifiroutersettiing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names MAIN/LAUNCHER, as the launcher does. */
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // asSubclass throws ClassCastException when the launcher entry names a class that is
        // neither MainActivity nor a subclass of it, which fails every test that launches.
        Class<? extends MainActivity> activity =
                Class.forName(launcher.activityInfo.name).asSubclass(MainActivity.class);
        // The launcher intent is handed to the activity, and setup runs create, start and resume.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static List<String> search(MainActivity activity, String text) {
        activity.search.setText(text);
        // The filter works on a thread of its own and hands its results to the main thread.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Background loopers are idled first so the filter posts its result, then the main
            // looper runs that result.
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter adapter = activity.list.getAdapter();
        List<String> models = new ArrayList<>();
        // The models come back in the adapter's current order, so the expected lists also check
        // ordering.
        for (int i = 0; i < adapter.getCount(); i++) models.add(((Modems) adapter.getItem(i)).getModel());
        return models;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryRouterOfTheDataFile() throws Exception {
        MainActivity activity = launch();
        // The path is relative to the working directory, so the test must run from the module
        // root.
        List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/modems.csv"));
        ListAdapter adapter = activity.list.getAdapter();
        // The counts match only if the file has no blank lines, since readModems skips them while
        // readAllLines keeps them.
        assertEquals(lines.size(), adapter.getCount());
        for (int i = 0; i < lines.size(); i++) {
            // Uses the same split with limit -1 as readModems, so empty login fields compare as
            // empty strings.
            String[] fields = lines.get(i).split(",", -1);
            // Passing null as the convertView makes the adapter build a fresh row for each
            // position.
            View row = adapter.getView(i, null, activity.list);
            assertEquals(fields[0], text(row, R.id.company));
            assertEquals(fields[1], text(row, R.id.model));
            assertEquals(fields[2], text(row, R.id.username));
            assertEquals(fields[3], text(row, R.id.password));
        }
    }

    @Test
    public void searchNarrowsTheListByBrandOrModel() throws Exception {
        MainActivity activity = launch();
        // Upper-case "LINK" still matches, so matching ignores case.
        assertEquals(List.of("TL-WR840N", "Archer C7", "WRT54G", "DIR-615", "DIR-825"), search(activity, "LINK"));
        // Lower-case "rt-ac" finds "RT-AC68U" by its model, not its brand.
        assertEquals(List.of("RT-AC68U"), search(activity, "rt-ac"));
        assertEquals(List.of(), search(activity, "no such router"));
        // An empty query must restore all 15 rows.
        assertEquals(15, search(activity, "").size());
        // Filtering runs off the main thread and leaves the shown list alone until it publishes.
        Adapter adapter = (Adapter) activity.list.getAdapter();
        ((Adapter.Filters) adapter.getFilter()).performFiltering("LINK");
        // performFiltering runs here on the test thread with no publish step, so the adapter still
        // shows the 15 rows from the empty search.
        assertEquals(15, adapter.getCount());
    }

    @Test
    public void routerInfoControlOpensRouterInfo() throws Exception {
        MainActivity activity = launch();
        // The click must start AboutRouterActivity, which is checked by the class name of the
        // started component.
        activity.routerinfo.performClick();
        assertEquals(AboutRouterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void combinedStringIsTheBrandInLowerThenUpperCase() {
        // The brand "Abc" gives "abc" followed by "ABC".
        assertEquals("abcABC", new Modems("Abc", "m", "u", "p").getCombinedString());
    }
}
