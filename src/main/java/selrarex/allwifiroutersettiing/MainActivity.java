/*
 * Shows the router list read from the bundled CSV file and lets the user narrow it or open the
 * router-info screen. onCreate finds the views, then readModems parses the raw file into Modems
 * rows. The Adapter holds those rows and backs the ListView, each edit of the search field is
 * passed to the adapter's filter, and the routerinfo button starts AboutRouterActivity. The
 * adapter is set before the text listener is added, so the listener always has a filter to call.
 */
package selrarex.allwifiroutersettiing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ListView list;
    EditText search;
    Button routerinfo;
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        list = findViewById(R.id.list);
        search = findViewById(R.id.search);
        routerinfo = findViewById(R.id.routerinfo);

        // readModems runs on the main thread inside onCreate, so a read failure stops the activity
        // from being created.
        adapter = new Adapter(this, R.layout.modem_list, readModems());
        list.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text goes to the filter, not just the changed range, so
                // deleting characters widens the list again.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        routerinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutRouterActivity.class));
            }
        });
    }

    // One router a line in res/raw/modems.csv: brand, model, username, password; a login field
    // may be empty.
    private ArrayList<Modems> readModems() {
        ArrayList<Modems> modems = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.modems), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that are blank or only whitespace are skipped, so a trailing newline adds
                // no empty router.
                if (line.trim().isEmpty()) continue;
                // The -1 limit keeps trailing empty fields: "X,Y,," yields four fields with the
                // last two empty, where a plain split would give two and the next line would index
                // past the end. A line with fewer than three commas still throws
                // ArrayIndexOutOfBoundsException, and a comma inside a field splits that field.
                String[] fields = line.split(",", -1);
                modems.add(new Modems(fields[0], fields[1], fields[2], fields[3]));
            }
        } catch (IOException e) {
            // An unreadable resource becomes an unchecked exception, and readModems has no
            // fallback list.
            throw new RuntimeException(e);
        }
        return modems;
    }
}
