/*
 * Lists sports music entries not yet downloaded. Each row shows an entry's name with either a
 * download button or a circular progress view. A file is fetched over HTTP into a tygj folder on
 * external storage when the button is tapped, or when a bound entry already has a stored
 * percentage. The downloads map keeps one running request per entry, so binding or tapping again
 * never starts a second one, and the holders map sends progress and error callbacks to the row
 * most recently bound for that entry. The entry's down_current holds the percentage that decides
 * the row's look on the next bind, and a successful download is reported through the listener set
 * with setDownSuccess.
 */
package com.pellator.tygj.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.SportsMusic;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MusicCircleView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 未下载的音乐列表适配器
 */
public class UnDownMusicAdapter extends BaseAdapter {
    private Context context;
    private List<SportsMusic> musicBeenList;
    /**
     * Running request per entry, matched by the entry's own equals and hashCode; while an entry is
     * here, downMusic returns the stored handle instead of issuing a second request.
     */
    private Map<SportsMusic, Callback.Cancelable> downloads = new HashMap<SportsMusic, Callback.Cancelable>();
    /** The row last bound for each bean; a running download shows its progress there. */
    private Map<SportsMusic, ViewHolder> holders = new HashMap<SportsMusic, ViewHolder>();
    /**
     * All three are requested together, though only read access is checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };

    /**
     * The list is kept by reference, not copied, and must not be null because getCount reads its
     * size.
     */
    public UnDownMusicAdapter(Context context,List<SportsMusic> musicBeen){
        this.context=context;
        musicBeenList = musicBeen;
    }

    @Override
    public int getCount() {
        return musicBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each download
        // callback looks up the holder last bound for its bean.
        ViewHolder viewHolder = new ViewHolder();
        View view = View.inflate(context, R.layout.item_undown_music, null);
        viewHolder.tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
        viewHolder.mcv_music = (MusicCircleView) view.findViewById(R.id.mcv_music);
        // Resets the circle to 0 of 100 before the entry's own state is applied.
        viewHolder.mcv_music.setCurrent(0,100);
        viewHolder.iv_down = (ImageView) view.findViewById(R.id.iv_down);
        view.setTag(viewHolder);
        AutoUtils.autoSize(view);
        final SportsMusic bean = musicBeenList.get(position);
        // Overwrites any earlier row for the same entry, so the callbacks of a download already
        // running move to this row.
        holders.put(bean, viewHolder);
        viewHolder.tv_music_name.setText(bean.getName());

        final ViewHolder finalViewHolder = viewHolder;
        // A null down_current means no download has started. Any stored percentage starts the
        // request when the row is bound unless one is already running for the bean, and autoResume
        // continues the partial file.
        Long current_L = bean.getDown_current();
        if (current_L == null){
            viewHolder.iv_down.setVisibility(View.VISIBLE);
            viewHolder.mcv_music.setVisibility(View.GONE);
            Log.i("tag",position+"**************显示未下载***************"+current_L+"*************"+bean.getName());
        }else{
            Log.i("tag",position+"**************显示下载中***************"+current_L+"*************"+bean.getName());
            viewHolder.iv_down.setVisibility(View.GONE);
            viewHolder.mcv_music.setVisibility(View.VISIBLE);
            // down_current is a percentage, so it is drawn against 100, while onLoading later
            // passes raw byte counts with their total.
            viewHolder.mcv_music.setCurrent(current_L,100);
            downMusic(bean, finalViewHolder);
        }
        viewHolder.iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.getSourceAddress())){
                    ToastUtil.showToastShort("文件资源不存在！");
                }else {
                    // Without access, access is requested and downMusic waits for another tap.
                    // The cast needs the adapter's context to be an Activity.
                    if (Build.VERSION.SDK_INT>=23) {
                        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // The result goes to the Activity's onRequestPermissionsResult with
                            // code 2018, and nothing in this adapter handles it.
                            ActivityCompat.requestPermissions((Activity)context, PERMISSIONS_STORAGE, 2018);
                        } else {
                            downMusic(bean, finalViewHolder);
                        }
                    }else{
                        downMusic(bean, finalViewHolder);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Starts a download for the entry or returns the one already running; returns null when
     * storage is not mounted, the tygj folder can't be made, or the file path would leave that
     * folder.
     */
    private Callback.Cancelable downMusic(final SportsMusic bean, final ViewHolder finalViewHolder) {
        Callback.Cancelable cancelable = downloads.get(bean);
        if (cancelable != null) {
            return cancelable;
        }
        RequestParams params = new RequestParams(CRMBaseRequest.BASE_URL_IMG+bean.getSourceAddress());
        // Resuming continues a partial file at the same path, and with renaming off the saved name
        // stays exactly the entry's name.
        params.setAutoResume(true);
        params.setAutoRename(false);
        File dirpath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirpath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tygj");
            if(!dirpath.exists()){
                if(!dirpath.mkdirs()){
                    // Folder creation failed, so null is returned without any message.
                    return cancelable;
                }
            }
        }
        if(dirpath == null) {
            Toast.makeText(context, "未发现可用内存", Toast.LENGTH_SHORT).show();
        } else {
            // The entry's name becomes the file name, e.g. run.mp3 is saved as tygj/run.mp3 under
            // the external storage root.
            File saveFile = new File(dirpath.getPath() + "/" + bean.getName());
            // A name such as ../x resolves outside tygj and is refused, returning null.
            if (!isInsideDir(dirpath, saveFile)) {
                return cancelable;
            }
            params.setSaveFilePath(saveFile.getPath());
            // Each download gets its own one-thread executor, so downloads of different entries
            // run side by side.
            params.setExecutor(new PriorityExecutor(1, true));
            params.setCancelFast(true);
            cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Looks the row up again on each call, not the one passed in, because getView
                    // builds a new row every time the entry is bound.
                    ViewHolder finalViewHolder = holders.get(bean);
                    finalViewHolder.mcv_music.setVisibility(View.VISIBLE);
                    finalViewHolder.iv_down.setVisibility(View.GONE);
                    // E.g. 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25; the
                    // product is computed in long and the division rounds down.
                    int progress = (int) ((current * 100) / total);
                    // Stored so that the next bind of this entry shows the circle and calls
                    // downMusic again.
                    bean.setDown_current((long) progress);
                    finalViewHolder.mcv_music.setCurrent(current,total);
                    Log.i("tag",current+".../...."+total+"======="+bean.getName());
                }

                @Override
                public void onSuccess(File result) {
                    // The listener is called without a null check, so setDownSuccess must run
                    // before any download can finish.
                    UnDownMusicAdapter.this.downSuccess.onSuccess();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("tag","...onError()....");
                    ViewHolder finalViewHolder = holders.get(bean);
                    finalViewHolder.iv_down.setVisibility(View.VISIBLE);
                    finalViewHolder.mcv_music.setVisibility(View.GONE);
                    // The download button is shown again so the user can start another attempt.
                    bean.setDown_current(null);
                    ToastUtil.showToastShort("下载失败！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, freeing the entry so a later bind or
                    // tap can start a new request.
                    downloads.remove(bean);
                }
            });
            // Stored only after get returns; the check at the top of downMusic reads this entry.
            downloads.put(bean, cancelable);
        }
        return cancelable;
    }

    /**
     * Compares canonical paths, which resolve .. and links, against the folder path plus a
     * separator, so /x/tygj2/a does not count as inside /x/tygj; an I/O error counts as outside
     * and the download is skipped.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    class ViewHolder{
        public TextView tv_music_name;
        public MusicCircleView mcv_music;
        public ImageView iv_down;
    }

    public DownSuccess downSuccess;

    public void setDownSuccess(DownSuccess downSuccess){
        this.downSuccess=downSuccess;
    }

    /**
     * Called with no arguments once per successful download, so the listener is not told which
     * entry finished.
     */
    public interface DownSuccess{
        void onSuccess();
    }
}
