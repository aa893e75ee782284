/*
 * Builder gathers icon, label and intent into three parallel lists, one entry per item() call, so
 * an index names the same row in each. build() makes a ListView over the labels and puts each
 * row's icon beside it. A click starts the intent at that position and then dismisses the sheet,
 * which spans the screen width and takes its height from the list.
 */
package com.elsatro.stadion.widget.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen with a row for each item: an icon and a label. Choosing a
 * row starts its intent and closes the sheet.
 */
public class BottomSheet extends Dialog {

    /**
     * Private, so a sheet can only be made through Builder.build.
     */
    private BottomSheet(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The three lists must stay the same length; only item() adds to them, one entry each.
         */
        private final List<Drawable> icons = new ArrayList<>();
        private final List<CharSequence> labels = new ArrayList<>();
        private final List<Intent> intents = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder item(Drawable icon, CharSequence label, Intent intent) {
            icons.add(icon);
            labels.add(label);
            intents.add(intent);
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(activity);
            ListView list = new ListView(activity);
            list.setAdapter(new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1, labels) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // simple_list_item_1 rows are TextViews, so the cast holds. The icon goes on
                    // the left at its own size, and a null icon leaves the row without one.
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    row.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), null, null, null);
                    return row;
                }
            });
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes intents just as it indexes labels. dismiss runs only after
                    // startActivity returns, so a start that throws leaves the sheet open.
                    activity.startActivity(intents.get(position));
                    sheet.dismiss();
                }
            });
            sheet.setContentView(list);
            // Set after setContentView: BOTTOM pins the sheet to the screen's bottom edge, and the
            // layout makes it full width with a height that wraps the list.
            sheet.getWindow().setGravity(Gravity.BOTTOM);
            sheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }
    }
}
