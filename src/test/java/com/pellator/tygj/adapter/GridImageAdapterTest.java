/*
 * Builds the grid adapter inside a Robolectric activity with a four-column layout manager, then
 * checks its rows through the child views the RecyclerView lays out. The show helper wires the
 * adapter to a listener that records every add click, hands it the caller's list and limit, and
 * idles the main looper so children exist before any assertion. Each test then changes that same
 * list or the adapter's public history fields, calls notifyDataSetChanged and idles again, because
 * layout only runs as looper work. tearDown clears the static base URL that the history test
 * points at the cache directory.
 */
package com.pellator.tygj.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.request.CRMBaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The inspection photo grid: picked photos with a delete button, then the add button, which shows the uploaded photo in history mode. */
@RunWith(RobolectricTestRunner.class)
public class GridImageAdapterTest {

    /**
     * Recreated before each test; show and png both use it, so they only work after setUp has run.
     */
    private FragmentActivity activity;
    private RecyclerView recyclerView;
    /**
     * JUnit makes a new instance per test, so this starts empty each time and holds the disease
     * labels the add listener reports, in click order.
     */
    private final List<String> addClicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The history test replaces the static base URL with a file path, and resetting it keeps
        // that path from reaching later tests in the same process.
        CRMBaseRequest.setBaseUrl("");
    }

    /**
     * The tests rely on the adapter sharing the list given to setList: the first test adds to it
     * after show and later finds the deleted entry gone from it. max is the count at which the add
     * row disappears.
     */
    private GridImageAdapter show(List<LocalMedia> picks, int max) {
        GridImageAdapter adapter = new GridImageAdapter(activity, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(String disease) {
                addClicks.add(disease);
            }
        }, "心电");
        adapter.setList(picks);
        adapter.setSelectMax(max);
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Layout is posted to the main looper; without idling, getChildCount would still be zero
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    private ImageView image(int position) {
        // Child index equals adapter position only while every item is on screen, which holds for
        // these one- and two-item grids.
        return (ImageView) recyclerView.getChildAt(position).findViewById(R.id.iv_grid_image);
    }

    /**
     * Writes a real 30 by 20 PNG into the cache directory, so paths handed to LocalMedia and the
     * history URL point at a decodable image.
     */
    private File png(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void picksComeFirstThenTheAddButton_deleteLeavesTheCallersList() throws Exception {
        List<LocalMedia> picks = new ArrayList<>();
        GridImageAdapter adapter = show(picks, 2);
        // Added after show, so the adapter sees it only through the shared list and the notify
        // call below; one pick under a limit of 2 gives a pick row plus the add row.
        picks.add(new LocalMedia(png("pick.png").getPath(), null, "image/png"));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, recyclerView.getChildCount());
        // The pick row shows its delete button and the add row hides it, which is how the two rows
        // are told apart.
        assertEquals(View.VISIBLE, recyclerView.getChildAt(0).findViewById(R.id.tv_grid_del).getVisibility());
        assertEquals(View.GONE, recyclerView.getChildAt(1).findViewById(R.id.tv_grid_del).getVisibility());

        // Deleting removes the entry from the caller's own list, leaving only the add row.
        recyclerView.getChildAt(0).findViewById(R.id.tv_grid_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, picks.size());
        assertEquals(1, recyclerView.getChildCount());
    }

    @Test
    public void aFullGridHasNoAddButton() throws Exception {
        List<LocalMedia> picks = new ArrayList<>();
        picks.add(new LocalMedia(png("pick.png").getPath(), null, "image/png"));
        // One pick with a limit of 1 fills the grid, so only the pick row is laid out.
        show(picks, 1);
        assertEquals(1, recyclerView.getChildCount());
        assertEquals(View.VISIBLE, recyclerView.getChildAt(0).findViewById(R.id.tv_grid_del).getVisibility());
    }

    @Test
    public void historyModeShowsTheUploadedPhotoOnTheAddButton() throws Exception {
        GridImageAdapter adapter = show(new ArrayList<LocalMedia>(), 1);
        // With no picks the single row is the add button; its default icon is kept to compare
        // against after the photo loads.
        Drawable addIcon = image(0).getDrawable();

        File uploaded = png("uploaded.png");
        // Points the base URL at the directory holding the PNG just written; tearDown undoes this.
        CRMBaseRequest.setBaseUrl("file:" + uploaded.getParent() + "/tygj/");
        adapter.isHistroy = true;
        adapter.histroyImageAddress = "/" + uploaded.getName();
        adapter.notifyDataSetChanged();
        // The photo loads asynchronously, so this idles the looper and sleeps until the drawable's
        // width differs from the add icon's, giving up after five seconds so the assertion below
        // fails instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (image(0).getDrawable().getIntrinsicWidth() == addIcon.getIntrinsicWidth() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(image(0).getWidth(), image(0).getDrawable().getIntrinsicWidth());
        // In history mode the image still acts as the add button and reports the constructor's
        // disease label.
        image(0).performClick();
        assertEquals("[心电]", addClicks.toString());

        // Leaving history mode must bring back the add icon; comparing constant states checks for
        // the same drawable resource, not merely one of equal size.
        adapter.isHistroy = false;
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(addIcon.getConstantState(), image(0).getDrawable().getConstantState());
    }
}
