package com.pellator.tygj.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The year and month pickers of the record screens: each label is a row, and the chosen row is the selected item. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerAdapterTest {

    @Test
    public void yearsShowAsRowsAndTheSelectionIsTheLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        SpinnerAdapter adapter = new SpinnerAdapter(activity, new String[]{"2025年", "2024年"});
        spinner.setAdapter(adapter);
        spinner.setSelection(1);

        assertEquals("2024年", spinner.getSelectedItem().toString());
        assertEquals("2025年", ((TextView) adapter.getView(0, null, spinner)).getText().toString());
        assertEquals("2024年", ((TextView) adapter.getDropDownView(1, null, spinner)).getText().toString());
    }
}
