/*
 * Shows downloaded music, one row per track, and plays a track from the app's folder on external
 * storage when its play button is tapped. play_sports_id and is_play are state shared between
 * getView and the playback callbacks. after_play sets the selected id and calls
 * notifyDataSetChanged, and getView then opens the detail panel only on the row with that id. On
 * API 23 and above a tap first checks read access to external storage; if it is missing, the
 * adapter requests it and defers playing to a listener installed on MusicActivity.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.MusicActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.SportsMusic;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.MediaUtils;
import com.pellator.tygj.util.ToastUtil;

import java.io.File;
import java.util.List;

public class DownMusicAdapter extends BaseAdapter {

	private List<SportsMusic> musicBeenList;


	private Context context;
	public DownMusicAdapter(Context context, List<SportsMusic> musicBeen, MusicActivity.GrantepeRmissionListener grantepeRmissionListener) {

		this.context = context;
		this.musicBeenList = musicBeen;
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
  /**
   * Id of the track last chosen for playing; -1 means none, so no row shows its detail panel.
   */
  public long play_sports_id = -1;
  /**
   * Last play state reported by MediaUtils. On the selected row getView shows music_pause for 0
   * and music_play for any other value.
   */
  public int is_play = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder  viewHolder = null;
		// The holder is built and sized once per inflated row; recycled rows read it back from the
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_down_music,null);
			viewHolder.tv_media_play_status = (TextView)convertView.findViewById(R.id.tv_media_play_status);
			viewHolder.tv_music_name = (TextView)convertView.findViewById(R.id.tv_music_name);
			viewHolder.iv_music_play = (ImageView)convertView.findViewById(R.id.iv_music_play);
			viewHolder.sb_down_seek_bar = (SeekBar)convertView.findViewById(R.id.sb_down_seek_bar);
			viewHolder.rl_media_detail = (RelativeLayout)convertView.findViewById(R.id.rl_media_detail);
			viewHolder.iv_music_img = (ImageView)convertView.findViewById(R.id.iv_music_img);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SportsMusic bean = musicBeenList.get(position);
		viewHolder.tv_music_name.setText(bean.getName());
		final  ViewHolder finalViewHolder = viewHolder;
		if (play_sports_id == bean.getId()) {
			if (is_play == 0) {
				viewHolder.iv_music_play.setBackgroundResource(R.drawable.music_pause);
			}else {
				viewHolder.iv_music_play.setBackgroundResource(R.drawable.music_play);
			}

			viewHolder.rl_media_detail.setVisibility(View.VISIBLE);
		}else {
			viewHolder.iv_music_play.setBackgroundResource(R.drawable.music_pause);
			viewHolder.rl_media_detail.setVisibility(View.GONE);
		}
		viewHolder.iv_music_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Below API 23 no runtime check is made and the track plays at once.
				if(Build.VERSION.SDK_INT >= 23) {
					if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						// The casts require the adapter's context to be a MusicActivity, and 2019
						// is the request code. The listener set just after runs after_play only if
						// the activity reports success.
						ActivityCompat.requestPermissions((Activity) context,
								PERMISSIONS_STORAGE,
								2019);
						((MusicActivity)context).grantepeRmissionListener = new MusicActivity.GrantepeRmissionListener() {
							@Override
							public void success(boolean success) {

								if (success) {
									after_play(bean,finalViewHolder);
								}
							}
						};
						return;
					}else {
						after_play(bean,finalViewHolder);
						return;
					}
				}

				after_play(bean,finalViewHolder);
			}
		});
		return convertView;
	}

	private void after_play(SportsMusic bean,final  ViewHolder finalViewHolder) {

		play_sports_id = bean.getId();
		// Track files are expected at the external storage root plus /tygj/ and the track name. A
		// missing file only shows a toast saying the file does not exist.
		File media_file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tygj", bean.getName());
		if(media_file.exists()) {
			// The cover image loads from BASE_URL_IMG plus the track's image address without disk
			// caching. The loading picture is used both as placeholder and on error.
			RequestOptions options = new RequestOptions()
					.placeholder(R.drawable.img_bein_loading)
					.error(R.drawable.img_bein_loading)
					.diskCacheStrategy(DiskCacheStrategy.NONE);
			Glide.with(context).load(CRMBaseRequest.BASE_URL_IMG+bean.getImgAddress())
					.apply(options).into(finalViewHolder.iv_music_img);
			final  MediaUtils utils = MediaUtils.getInstance();
			// The callbacks write into the holder captured when the button was tapped.
			utils.setMediaPlayStutas(new MediaUtils.MediaPlayStutas() {
				@Override
				public void prepared_play(int duration_num) {
					String date_str = utils.getDate_str(duration_num);
					finalViewHolder.tv_media_play_status.setText("00:00/"+date_str);
					finalViewHolder.sb_down_seek_bar.setMax(duration_num);
				}

				@Override
				public void call_back(int currentPostion) {

					// Keeps the duration after the slash from the current text and puts the new
					// position in front; for example, 00:00/D at position P becomes P/D. The split
					// relies on prepared_play having written a slash first, and the text is reset
					// only when it changes.
					String date_str = utils.getDate_str(currentPostion);
					String play_status_str = finalViewHolder.tv_media_play_status.getText().toString();
					if (!TextUtils.isEmpty(play_status_str)) {
						String after = play_status_str.split("/")[1];
						date_str = date_str+"/"+after;
						if (!play_status_str.equals(date_str)) {
							finalViewHolder.tv_media_play_status.setText(date_str);
						}
					}
					finalViewHolder.sb_down_seek_bar.setProgress(currentPostion);
				}

				@Override
				public void play_status(int isPlay) {
					// Stored so getView can redraw the icon after a list refresh. Here 0 and 2
					// show music_pause and 1 shows music_play.
					is_play = isPlay;
					if (isPlay == 0) {
						finalViewHolder.iv_music_play.setBackgroundResource(R.drawable.music_pause);
					}else if (isPlay == 1){
						finalViewHolder.iv_music_play.setBackgroundResource(R.drawable.music_play);
					}else if (isPlay == 2) {

						finalViewHolder.iv_music_play.setBackgroundResource(R.drawable.music_pause);
					}


				}
			});
			// The listener is registered before play so this track's callbacks reach it.
			// notifyDataSetChanged then rebinds rows for the new play_sports_id.
			utils.play(media_file.getAbsolutePath());
			notifyDataSetChanged();
		}else {

			ToastUtil.showToastShort("文件不存在");

		}
	}
	/**
	 * Both storage permissions are requested together in the single runtime request made on tap.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	class ViewHolder {
		public TextView  tv_media_play_status;
		public  TextView tv_music_name;
		public ImageView iv_music_play;
		public SeekBar sb_down_seek_bar;
		public RelativeLayout rl_media_detail;
		public ImageView iv_music_img;

	}

}
