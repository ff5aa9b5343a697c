/*
 * Shows the exercise music list split into a downloaded tab and a pending tab. initData loads all
 * SportsMusic rows from the database and sorts each one by whether a file with its name exists
 * under the external storage tygj folder. It then fills two adapters that hold these same list
 * objects. When a download succeeds, the pending adapter's callback runs initData again, which
 * re-sorts the items. The two header texts switch which list is visible, and the permission
 * results for request codes 2018 and 2019 show a toast on denial or notify the listener.
 */
package com.pellator.tygj.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.DownMusicAdapter;
import com.pellator.tygj.adapter.UnDownMusicAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.SportsMusicDao;
import com.pellator.tygj.db.entity.SportsMusic;
import com.pellator.tygj.util.MediaUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ListView lv_un_download;//未下载
    private ListView lv_already_download;//已下载
    private TextView tv_already_download;//已下载
    private TextView tv_await_download;//未下载
    /**
     * Underline marks under the two tab titles; only the selected tab's mark is visible.
     */
    private TextView tv_mine_awaitSelected;//待下载标记
    private TextView tv_mine_alreadySelected;//已下载标记
    private LinearLayout ll_un_download;
    private LinearLayout ll_already_download;

    private DownMusicAdapter alreadyDownAdapter;
    private UnDownMusicAdapter unDownAdapter;

    private List<SportsMusic> already_downList;//已下载
    private List<SportsMusic> un_downList;//待下载

    /**
     * Obtained once, together with the downloaded-list adapter, and released in onDestroy.
     */
    private MediaUtils utils;

    /**
     * Cached result of the database query; it is only queried again while it is null or empty.
     */
    private List<SportsMusic> musicBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        //-------沉浸式状态栏 start--------
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        //-------沉浸式状态栏 end--------


        initViews();

        initData();

    }



    /**
     * The two lists are cleared in place rather than replaced, because the adapters hold these
     * same objects and notifyDataSetChanged then shows the new split.
     */
    private void initData() {
        if (already_downList == null) {
            already_downList = new ArrayList<>();
        } else {
            already_downList.clear();
        }

        if (un_downList == null) {
            un_downList = new ArrayList<>();
        } else {
            un_downList.clear();
        }

        if (musicBeanList == null || musicBeanList.size() <= 0) {//第一次或者未获取成功时获取所有音乐
            try {
                // If the query throws, the exception is only printed and the list stays null, so
                // the block below adds nothing and the screen shows no music.
                musicBeanList = DaoManager.getDao(SportsMusicDao.class, this).getAllMusic();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (musicBeanList!= null && musicBeanList.size() > 0) {
            for (int i = 0; i < musicBeanList.size(); i++) {
                SportsMusic muBean = musicBeanList.get(i);

                //检测SD卡中是否含有音源文件，如果含有，则添加进已下载的list
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tygj/" + muBean.getName());
                if (file.exists()) {
                    already_downList.add(muBean);
                } else {
                    un_downList.add(muBean);
                }
            }

            // Adapters are created on the first call with data and only refreshed on later calls.
            if (alreadyDownAdapter == null) {
                utils = MediaUtils.getInstance();
                alreadyDownAdapter = new DownMusicAdapter(this, already_downList, grantepeRmissionListener);
                lv_already_download.setAdapter(alreadyDownAdapter);
            } else {
                alreadyDownAdapter.notifyDataSetChanged();
            }

            if (unDownAdapter == null) {
                unDownAdapter = new UnDownMusicAdapter(this, un_downList);
                lv_un_download.setAdapter(unDownAdapter);
            } else {
                unDownAdapter.notifyDataSetChanged();
            }

            // Re-registered on every pass; a finished download re-runs this method, which moves
            // the song into the downloaded list.
            unDownAdapter.setDownSuccess(new UnDownMusicAdapter.DownSuccess() {
                @Override
                public void onSuccess() {
                    initData();
                }
            });
        }
    }


    private void initViews() {

        lv_un_download = ((ListView) findViewById(R.id.lv_un_download));
        lv_already_download = ((ListView) findViewById(R.id.lv_already_download));

        tv_already_download = ((TextView) findViewById(R.id.tv_already_download));
        tv_await_download = ((TextView) findViewById(R.id.tv_await_download));

        tv_mine_awaitSelected = ((TextView) findViewById(R.id.tv_mine_awaitSelected));
        tv_mine_alreadySelected = ((TextView) findViewById(R.id.tv_mine_alreadySelected));

        ll_un_download = ((LinearLayout) findViewById(R.id.ll_un_download));
        ll_already_download = ((LinearLayout) findViewById(R.id.ll_already_download));


        tv_already_download.setOnClickListener(this);
        tv_await_download.setOnClickListener(this);

    }


    /**
     * 沉浸式状态栏
     */
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onDestroy() {
        // utils is only set when the downloaded adapter was created, which needs a non-empty music
        // list, so it can be null here.
        if (utils != null)
            utils.destory();
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // The two tabs are mutually exclusive: the chosen one gets the blue text and the visible
        // mark, and only its list container is shown.
        switch (v.getId()) {
            case R.id.tv_already_download:
                tv_already_download.setTextColor(Color.parseColor("#009fdc"));
                tv_await_download.setTextColor(getResources().getColor(R.color.textColor_gray));
                tv_mine_alreadySelected.setVisibility(View.VISIBLE);
                tv_mine_awaitSelected.setVisibility(View.INVISIBLE);
                ll_already_download.setVisibility(View.VISIBLE);
                ll_un_download.setVisibility(View.GONE);
                break;
            case R.id.tv_await_download:
                tv_already_download.setTextColor(getResources().getColor(R.color.textColor_gray));
                tv_await_download.setTextColor(Color.parseColor("#009fdc"));
                tv_mine_alreadySelected.setVisibility(View.INVISIBLE);
                tv_mine_awaitSelected.setVisibility(View.VISIBLE);
                ll_already_download.setVisibility(View.GONE);
                ll_un_download.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Callback handed to DownMusicAdapter; it is called with true when the request with code 2019
     * is granted.
     */
    public interface GrantepeRmissionListener {
        void success(boolean b);
    }

    public GrantepeRmissionListener grantepeRmissionListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2018 only reports a denial; code 2019 also notifies the listener when every
        // permission is granted.
        if (requestCode == (2018)) {
            if (!verifyPermissions(grantResults)) {
                ToastUtil.showToastShort("获取系统权限失败，请允许权限后重试。");
            }
        } else if (requestCode == 2019) {
            if (verifyPermissions(grantResults)) {
                if (grantepeRmissionListener != null) {
                    grantepeRmissionListener.success(true);
                }
            } else {
                ToastUtil.showToastShort("获取系统权限失败，请允许权限后重试。");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Returns false on the first result that is not PERMISSION_GRANTED; an empty array returns
     * true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
