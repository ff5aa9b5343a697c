/*
 * Picks a health reminder to force on the user and shows it, either as a dialog built from the
 * notice's JSON content or as an audio bar in NewTaskTreeActivity. Notices come from two sources:
 * ones generated locally from stored archive values, and ones fetched from the server at most once
 * per calendar day and cached per user in shared preferences. Ids of notices already seen are
 * stored per user, read into NativeHistory and NetworkHistory by the constructor, appended by
 * saveHistory, and used to filter both sources. Background work reports through the optional
 * handler, whose message codes 1 to 4 choose between showing one notice and broadcasting a whole
 * list, so checkForceNotice and getAllWarningNotice need an instance built with is_handler true.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.IntegralMallActivityNew;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.StewardRemindArticlesActivity;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.NoticeContentAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.GetIntegralRemind;
import com.pellator.tygj.request.GetIntegralRemindRequestBean;
import com.pellator.tygj.request.GetIntegralRemindResponseBean;
import com.pellator.tygj.request.GetWarningNotice;
import com.pellator.tygj.request.GetWarningNoticeRequest;
import com.pellator.tygj.request.GetWarningNoticeResponse;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.FearIndicatorBehavior;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.notice.ForceNoticeNativeExtraUtil;
import com.pellator.tygj.utilLogic.notice.NichijouContentUtil;
import com.pellator.tygj.view.CustomDialogNew;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Helper bound to one Context; most methods read archive data through DAOs or preferences and end
 * in a dialog, an audio bar or a broadcast.
 */
public class WarningNoticeUtil {
	private Context context;
	/**
	 * Local notice picked by checkForceNotice; message codes 2 and 3 show it.
	 */
	private WarningNotice force_notice_natice;
	/**
	 * Winner chosen by the priority form of setShunt; reset to null before each type 1 message is
	 * handled.
	 */
	private WarningNotice network_force_notice;
	/**
	 * Full list assembled by getAllWarningNotice; message 4 appends the unseen server notices
	 * before broadcasting it.
	 */
	private List<WarningNotice> native_warning_notice_list;
	/**
	 * Stays null unless the constructor gets is_handler true; every result from checkForceNotice
	 * and getNetwork is posted here.
	 */
	private Handler handler=null;
	private boolean autoPlayAudio;
	private SharedPreferencesUtils sharedPreferencesUtils;
	/**
	 * Ids of local notices already closed, read once from "native_ids" plus the user id; unlike
	 * NetworkHistory it is never reset by date.
	 */
	private List<String> NativeHistory;
	/**
	 * Ids of server notices closed today; the constructor clears the stored value when the saved
	 * date is not today.
	 */
	private List<String> NetworkHistory;
	private List<HealthStatusBean.DiseaseEntity> indicatorList=null;
	private List<HealthStatusBean.Behavior> behaviorList=null;
	private List<HealthStatusBean.DiseaseEntity> diseaseList=null;
	/**
	 * Filled and broadcast by sendNichijou.
	 */
	private List<WarningNotice> nichijou_native_list;
    /**
     * Last status reported by MediaUtils through play_status: 0 stopped, 1 playing, 2 paused, as
     * the inline comments there say.
     */
    private int is_play;

    /**
     * Building the handler here means messages are delivered on this thread's Looper, so construct
     * on the UI thread when dialogs are to be shown.
     */
    public WarningNoticeUtil(Context context,boolean is_handler){
		this.context=context;
		if(is_handler) {
			handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					int what = msg.what;
					switch (what) {
						// A server response (fresh or cached) arrives; the priority setShunt picks
						// one notice, and nothing is shown if every candidate was filtered out.
						case 1://网络
							GetWarningNoticeResponse response = (GetWarningNoticeResponse) msg.obj;
							network_force_notice = null;
							setShunt(response);
							if (network_force_notice != null) {
								showWarningNoticeV2(network_force_notice);
							}
							break;
						// Network failure or a non-1 code falls back to the local notice if one
						// was set earlier.
						case 2://网络错误
							if (force_notice_natice != null) {
								showWarningNoticeV2(force_notice_natice);
							}
							break;
						// Posted by checkForceNotice only after it found a local notice, so the
						// field is non-null here.
						case 3:
							showWarningNoticeV2(force_notice_natice);
							break;
						// Posted by getNetwork(1); obj may be null when today's cached list is
						// empty, and the local list is broadcast on its own.
						case 4:
							if (msg.obj != null) {
								GetWarningNoticeResponse res = (GetWarningNoticeResponse) msg.obj;
								List<WarningNotice> network_notice = new ArrayList<>();
								setShunt(network_notice, res);
								// Relies on getAllWarningNotice having set
								// native_warning_notice_list before calling getNetwork(1).
								native_warning_notice_list.addAll(network_notice);
							}
							// The list travels as JSON in the "warning_notice" extra, so receivers
							// must parse it back into WarningNotice objects.
							Intent intent_notice = new Intent("com.pellator.tygj.fragment.StewardRemindFragment");
							intent_notice.putExtra("warning_notice", new Gson().toJson(native_warning_notice_list));
							context.sendBroadcast(intent_notice);
							break;
						default:
							break;
					}
				}
			};
		}

		sharedPreferencesUtils = new SharedPreferencesUtils(context);
		// Stored as a comma-joined string such as "-3,-7"; an empty string leaves NativeHistory
		// null, which the filters treat as "nothing seen yet".
		String NATIVE_IDS = (String)sharedPreferencesUtils.getParam("native_ids" + App.getUserId_2(), "");

		// A single id such as "-3" has no comma, so it is wrapped in a one-element array instead
		// of split.
		if(!TextUtils.isEmpty(NATIVE_IDS)){
			if(NATIVE_IDS.contains(",")){
				String[] arr = NATIVE_IDS.split(",");
				if(arr!=null && arr.length>0){
					NativeHistory = Arrays.asList(arr);
				}
			}else{
				String[] arr = {NATIVE_IDS};
				NativeHistory = Arrays.asList(arr);
			}
		}

		String network_ids_date = (String)sharedPreferencesUtils.getParam("network_ids_date" + App.getUserId_2(), "");
		// Comparing against today's formatted date makes server-notice history last one day: on
		// the first construction of a new day both the date and the id list are reset and
		// NetworkHistory stays null.
		if(!com.pellator.tygj.utilLogic.DateUtil.format(new Date()).equals(network_ids_date)){
			sharedPreferencesUtils.setParam("network_ids_date" + App.getUserId_2(),com.pellator.tygj.utilLogic.DateUtil.format(new Date()));
			sharedPreferencesUtils.setParam("network_ids" + App.getUserId_2(),"");
		}else{
			// Same parsing as the local ids: "12,15" becomes two entries, "12" one.
			String NETWORK_IDS = (String)sharedPreferencesUtils.getParam("network_ids" + App.getUserId_2(), "");
			if(!TextUtils.isEmpty(NETWORK_IDS)){
				if(NETWORK_IDS.contains(",")){
					String[] arr = NETWORK_IDS.split(",");
					if(arr!=null && arr.length>0){
						NetworkHistory = Arrays.asList(arr);
					}
				}else{
					String[] arr = {NETWORK_IDS};
					NetworkHistory = Arrays.asList(arr);
				}
			}
		}
	}


	/**
	 * 分流 没有优先
	 */
	private void setShunt(List<WarningNotice> forceNoticeList, GetWarningNoticeResponse response){
		// Collects every unseen server notice of type 2 or 3 that has a non-empty title into the
		// caller's list, keeping server order; a null response or list adds nothing.
		if(response != null) {
			List<WarningNotice> list = response.getNotices();
			if (list != null && list.size() != 0) {
				WarningNotice warningNotice;
				for (int i = 0; i < list.size(); i++) {
					warningNotice = list.get(i);
					if(warningNotice.type!=null && !TextUtils.isEmpty(warningNotice.title)){
						if(warningNotice.type == 2 || warningNotice.type == 3){
							// Passes when no history was loaded or when the id, as a string, is
							// not in it.
							if ((NetworkHistory != null && !NetworkHistory.contains(warningNotice.id + "")) || NetworkHistory == null) {
								forceNoticeList.add(warningNotice);
							}
						}
					}
				}
			}
		}
	}


	/**
	 * 分流 有优先
	 */
	private void setShunt(GetWarningNoticeResponse response){
		// Filters unseen type 2 or 3 notices, unlike the list form without the title check, then
		// keeps only those with the highest level and picks one at random, storing it in
		// network_force_notice.
		if(response != null) {
			List<WarningNotice> network_force_notice_list = new ArrayList<>();
			List<WarningNotice> list = response.getNotices();
			if (list != null && list.size() != 0) {
				WarningNotice warningNotice;
				for (int i = 0; i < list.size(); i++) {
					warningNotice = list.get(i);
					if(warningNotice.type!=null) {
						if (warningNotice.type == 2 || warningNotice.type == 3) {
							if ((NetworkHistory != null && !NetworkHistory.contains(warningNotice.id + "")) || NetworkHistory == null) {
								network_force_notice_list.add(warningNotice);
							}
						}
					}
				}

				// Example: levels 2, 5, 5, 3 start with the 2; the first 5 is higher so the tie
				// list is reset to it, the second 5 joins it, the 3 is ignored, and the random
				// pick chooses between the two 5s.
				List<WarningNotice> maxLevel = new ArrayList<>();
				if(network_force_notice_list!=null && network_force_notice_list.size()>0){
					network_force_notice = network_force_notice_list.get(0);
					maxLevel.add(network_force_notice);
					for (int i = 1; i < network_force_notice_list.size(); i++) {
						WarningNotice currentNotice = network_force_notice_list.get(i);
						// level is compared after unboxing; the equality branch uses intValue so
						// two equal Integer objects are not compared by reference.
						if (currentNotice.level > network_force_notice.level) {
							maxLevel.clear();
							network_force_notice = currentNotice;
							maxLevel.add(network_force_notice);
						} else if (currentNotice.level.intValue() == network_force_notice.level.intValue()) {
							maxLevel.add(currentNotice);
						}
					}
				}
				// With no candidates maxLevel is empty and network_force_notice keeps the null set
				// by message 1.
				if(maxLevel!=null && maxLevel.size()>0) {
					int index = new Random().nextInt(maxLevel.size());
					network_force_notice = maxLevel.get(index);
				}
			}
		}
	}


	/**
	 * 展现V2
	 */
	public void showWarningNoticeV2(final WarningNotice force_notice_natice) {
		// Style 2 uses the audio bar already in NewTaskTreeActivity's layout and is ignored for
		// any other context; every other style opens a non-cancelable dialog.
		String title = null;
		String content = null;

		int style = force_notice_natice.getStyle();
		// Here showAudio gets the bar itself as parent and true for is_close_history, so closing
		// the bar is what records the notice as seen.
		if(style == 2){
			if (context instanceof NewTaskTreeActivity){
				View layout_xjp_audio = ((NewTaskTreeActivity)context).findViewById(R.id.layout_xjp_audio);
				layout_xjp_audio.setVisibility(View.VISIBLE);
				showAudio(force_notice_natice,layout_xjp_audio,null,true);
			}
		}else {
			title = force_notice_natice.getTitle();
			content = force_notice_natice.getContent();

			final CommonalityDialogUtil commonalityDialogUtil = new CommonalityDialogUtil();
			commonalityDialogUtil.setTouchOutside(false);
			commonalityDialogUtil.setCancelable(false);
			View v_child = commonalityDialogUtil.show(context, R.layout.layout_voice_report);
			// In the dialog path, history is saved when the dialog closes, not when the audio bar
			// inside it closes.
			commonalityDialogUtil.setCommonalityCloseListener(new CommonalityDialogUtil.CommonalityCloseListener() {
				@Override
				public void close() {
					saveHistory(force_notice_natice);
				}
			});

			View layout_xjp_audio = v_child.findViewById(R.id.layout_xjp_audio);

			TextView tv_title = (TextView) v_child.findViewById(R.id.tv_title);
			LinearLayout ll_voice_content = (LinearLayout) v_child.findViewById(R.id.ll_voice_content);

			tv_title.setText(title);

			// With empty content only the title shows and the audio bar's visibility is left as
			// the layout defines it.
			if (!TextUtils.isEmpty(content)) {
				JsonObject jsonObject;
				try {
					jsonObject = (JsonObject) new JsonParser().parse(content);
				} catch (Exception e1) {
					// Content that is not a JSON object ends the method after the dialog is
					// already shown with just its title.
					return;
				}

				// Content holds numbered pairs: "t1" a section title, "c1" an array of lines, then
				// t2/c2 and so on. Example: t1 "A" with c1 ["x","y"] and an empty c2 gives one
				// section titled A with two rows; the loop stops at index 2, so any t3/c3 is never
				// read.
				int index = 0;
				while (true) {
					index++;
					JsonElement j_t = jsonObject.get("t" + index);
					JsonElement j_c = jsonObject.get("c" + index);

					String t = "";
					if (j_t != null) {
						t = j_t.getAsString();
					}

					JsonArray jsonArray = null;
					if (j_c != null) {
						jsonArray = j_c.getAsJsonArray();
					}

					// A missing or empty c array ends the loop even if a title exists for that
					// index.
					if (jsonArray != null && jsonArray.size() > 0) {
						List<String> content_list = new ArrayList<>();
						for (JsonElement j : jsonArray) {
							String j_str = new Gson().fromJson(j,
									new TypeToken<String>() {
									}.getType());
							content_list.add(j_str);
						}
						View temp = View.inflate(context, R.layout.layout_notice_t1, null);
						AutoUtils.autoSize(temp);
						TextView tv_temp_title = (TextView) temp.findViewById(R.id.tv_title);
						MyListView my_list_view_content = (MyListView) temp.findViewById(R.id.my_list_view_content);

						LinearLayout ll_pic_view = (LinearLayout) temp.findViewById(R.id.ll_pic_view);
						// Only a section titled 关键手段 shows icons, taken from the top-level "pic"
						// array; each name becomes an icon view from getCruxView.
						if ("关键手段".equals(t)) {
							JsonElement pic = jsonObject.get("pic");
							if (pic != null) {
								JsonArray pic_jsonarr = pic.getAsJsonArray();
								if (pic_jsonarr != null && pic_jsonarr.size() > 0) {
									ll_pic_view.setVisibility(View.VISIBLE);
									for (JsonElement j : pic_jsonarr) {
										String j_str = new Gson().fromJson(j,
												new TypeToken<String>() {
												}.getType());
										ll_pic_view.addView(getCruxView(j_str));
									}
								}
							}
						} else {
							ll_pic_view.setVisibility(View.GONE);
						}

						if (TextUtils.isEmpty(t)) {
							tv_temp_title.setVisibility(View.GONE);
						} else {
							tv_temp_title.setText(t);
						}

						NoticeContentAdapter c_adapter = new NoticeContentAdapter(context, content_list);
						my_list_view_content.setAdapter(c_adapter);

						ll_voice_content.addView(temp);
					} else {
						break;
					}
				}

				// The articles string is passed unchanged to StewardRemindArticlesActivity through
				// the "articles" extra.
				final String articles = force_notice_natice.getArticles();
				if (!TextUtils.isEmpty(articles)) {
					View recommend_articles_link = View.inflate(context, R.layout.layout_recommend_articles_link, null);
					TextView tv_recommend = (TextView) recommend_articles_link.findViewById(R.id.tv_recommend);

					tv_recommend.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, StewardRemindArticlesActivity.class);
							intent.putExtra("articles", articles);
							context.startActivity(intent);
							// Clicking the dialog's own close control dismisses it through the
							// normal path, so the close listener still runs saveHistory.
							if (null != commonalityDialogUtil.rl_iv_close_dialog) {
								commonalityDialogUtil.rl_iv_close_dialog.performClick();
							}
						}
					});

					ll_voice_content.addView(recommend_articles_link);
				}

				// Style 1 hides the audio bar; style 3 shows it and wires its controls with
				// is_close_history false, since the dialog's close listener already records
				// history.
				if (style == 1) {//文本
					layout_xjp_audio.setVisibility(View.GONE);
				}else if(style == 3){//音频
					layout_xjp_audio.setVisibility(View.VISIBLE);
					showAudio(force_notice_natice,v_child,layout_xjp_audio,false);
				}
			}
		}
	}


	/**
	 * Runs when a notice is dismissed: stops audio, records the id as seen, tells the remind list
	 * to refresh, and may refresh today's tasks.
	 */
	private void saveHistory(WarningNotice force_notice_natice){
		int style = force_notice_natice.getStyle();
		// Styles 2 and 3 may have started MediaUtils playback, which would otherwise keep playing
		// after the notice closes.
		if(style == 2 || style == 3){
			MediaUtils.getInstance().destory();
		}

		String key;
		// Negative ids go to the local-notice key and all others to the daily server key;
		// getForceNotice_2, for example, builds its notice with id -3.
		if(force_notice_natice.id<0){
			key = "native_ids"+ App.getUserId_2();
		}else{
			key = "network_ids"+ App.getUserId_2();
		}

		// is_history ends false only when the id is newly appended, so the remind counter is
		// bumped once per notice even if it is closed again.
		boolean is_history = true;
		String ids = (String)sharedPreferencesUtils.getParam(key, "");
		if(TextUtils.isEmpty(ids)){
			is_history = false;
			sharedPreferencesUtils.setParam(key, force_notice_natice.id+"");
		}else{
			// Example: stored "4,9" and id 9 leaves the value unchanged; id 12 stores "4,9,12".
			// Only the stored string changes, while NativeHistory and NetworkHistory keep what the
			// constructor read.
			if(ids.contains(",")){
				String[] arr = ids.split(",");
				if(!Arrays.asList(arr).contains(force_notice_natice.id+"")){
					is_history = false;
					sharedPreferencesUtils.setParam(key, ids+","+force_notice_natice.id);
				}
			}else{
				if(!ids.equals(force_notice_natice.id+"")){
					is_history = false;
					sharedPreferencesUtils.setParam(key, ids+","+force_notice_natice.id);
				}
			}
		}

		// The broadcast, counter change and task refresh all assume the NewTaskTreeActivity host;
		// other contexts only get the preference update.
		if (context instanceof NewTaskTreeActivity) {
			Intent intent_notice = new Intent("com.pellator.tygj.fragment.StewardRemindFragment.notifyDataSetChanged");
			intent_notice.putExtra("id",force_notice_natice.getId()+"");
			context.sendBroadcast(intent_notice);

			// changRemindNum is given 1 only for a notice recorded for the first time.
			if(!is_history){
				((NewTaskTreeActivity) context).changRemindNum(1);
			}

			// getCount may ask the server, so it runs on a worker thread, as in checkForceNotice.
			new Thread() {
				public void run() {
					int count = 0;
					try {
						count = getCount();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// count is 0 or 1 here, and only then is refreshToadyTask posted back to the
					// UI thread.
					if (count == 0 || (count-1) == 0) {
						((NewTaskTreeActivity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((NewTaskTreeActivity) context).refreshToadyTask();
							}
						});
					}
				}
			}.start();
		}
	}

	/**
	 * parent holds the play, close, title and seek bar views; layout_xjp_audio, when non-null, is
	 * an extra view hidden on close; is_close_history decides whether closing the bar also records
	 * the notice.
	 */
	private void showAudio(final WarningNotice force_notice_natice, View parent,final View layout_xjp_audio, final boolean is_close_history){
		final String audio_file = force_notice_natice.getAudioFile();
		force_notice_natice.getStyle();

		// All views are looked up in parent, so the same wiring serves both the activity's bar and
		// the dialog's copy.
		final ImageView iv_voice_pause = (ImageView) parent.findViewById(R.id.iv_voice_pause);
		RelativeLayout rl_voice_pause = (RelativeLayout) parent.findViewById(R.id.rl_voice_pause);
		RelativeLayout rl_voice_close = (RelativeLayout) parent.findViewById(R.id.rl_voice_close);
		TextView tv_text = (TextView) parent.findViewById(R.id.tv_text);
		final SeekBar sb_down_seek_bar = (SeekBar) parent.findViewById(R.id.sb_down_seek_bar);
		tv_text.setText(force_notice_natice.getTitle());

		// Closing always stops playback first so the shared MediaUtils instance is not left
		// playing.
		rl_voice_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaUtils.getInstance().destory();
				if(null != layout_xjp_audio){
					layout_xjp_audio.setVisibility(View.GONE);
				}
				// Only the style 2 path passes true, and it only runs with a NewTaskTreeActivity
				// context, which makes the casts below hold.
				if(is_close_history){
					parent.setVisibility(View.GONE);

					saveHistory(force_notice_natice);

					new Thread() {
						public void run() {
							int count = 0;
							try {
								count = getCount();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (count == 0 || (count-1) == 0) {
								((NewTaskTreeActivity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										((NewTaskTreeActivity) context).refreshToadyTask();
									}
								});
							}
						}
					}.start();
				}
			}
		});

		// Each tap installs a fresh status callback and asks MediaUtils to play the notice's file
		// from CRMBaseRequest.BASE_URL_AUDIO, with looping off.
		rl_voice_pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final MediaUtils utils = MediaUtils.getInstance();
				// prepared_play sets the seek bar maximum to the duration, and call_back then
				// moves progress to the current position in the same units.
				utils.setMediaPlayStutas(new MediaUtils.MediaPlayStutas() {
					@Override
					public void prepared_play(int duration_num) {
						utils.getDate_str(duration_num);
						sb_down_seek_bar.setMax(duration_num);
					}

					@Override
					public void call_back(int currentPostion) {
						sb_down_seek_bar.setProgress(currentPostion);
					}

					@Override
					public void play_status(int isPlay) {
						// The icon swaps: voice_play_v2 while playing, voice_pause_v2 when stopped
						// or paused.
						is_play = isPlay;
						if(isPlay == 0){//停止
							iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
						}else if(isPlay == 1){//开始播
							iv_voice_pause.setBackgroundResource(R.drawable.voice_play_v2);
						}else if(isPlay == 2){//暂停
							iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
						}
					}
				});
				utils.setLooping(false);

				utils.play(CRMBaseRequest.BASE_URL_AUDIO+audio_file);
			}
		});

		// With setAutoPlayAudio(true) called beforehand, playback starts as soon as the controls
		// are wired.
		if(autoPlayAudio){
			rl_voice_pause.performClick();
		}
	}


	/**
	 * Shows a points reminder at most once per stored date, then optionally moves on to
	 * checkForceNotice; when the reminder dialog is shown, checkForceNotice is not called.
	 */
	public void checkForceNoticeIntegral(final boolean is_checkForceNotice){
		final SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
		final String integral_last_date = (String) preferencesUtils.getParam("integral_last_date", "");
		// The key is global, not per user, and holds the server's lastDate, so the skip only
		// happens when that string equals today's DateUtil.format.
		if(com.pellator.tygj.utilLogic.DateUtil.format(new Date()).equals(integral_last_date)){
			if(is_checkForceNotice){
				checkForceNotice();
			}
		}else{
			String token = "";
			try {
				token = DaoManager.getDao(CustArchiveDao.class, context).getLoginData().getLogonToken();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			GetIntegralRemindRequestBean request = new GetIntegralRemindRequestBean();
			request.setToken(token);
			// The first request sends no last date; later ones send the value the server returned
			// before.
			if(!TextUtils.isEmpty(integral_last_date)){
				request.setLastDate(integral_last_date);
			}
			GetIntegralRemind getIntegralRemind = new GetIntegralRemind(request, new Response.Listener<GetIntegralRemindResponseBean>() {
				@Override
				public void onResponse(GetIntegralRemindResponseBean response) {
					// Code 1 with a non-empty result shows the dialog; code 1 with an empty result
					// goes on to checkForceNotice.
					if(null != response && response.getCode() == 1){
						String result = response.getResult();
						if(!TextUtils.isEmpty(result)){
							// The date is stored before the dialog shows, so a repeat call with
							// the same server date on the same day skips the request.
							preferencesUtils.setParam("integral_last_date",response.getLastDate());

							final CustomDialogNew customDialogNew = new CustomDialogNew(context);
							customDialogNew.setLogoImg(R.drawable.img_logo_dialog0)
									.setContentText(result)
									.setPositive(true, "确定")
									.setNegative(true, "取消")
									.setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
										@Override
										public void onPositiveClick() {
											Intent intent = new Intent(context, IntegralMallActivityNew.class);
											context.startActivity(intent);
										}

										@Override
										public void onNegativeClick() {
											customDialogNew.dismiss();
										}
									})
									.show();
							customDialogNew.setCancelable(false);
						}else{
							if(is_checkForceNotice){
								checkForceNotice();
							}
						}
					}else if(null != response && response.getCode() == 2){
						// Code 2 starts a new login; any other code only shows the server message
						// and the forced-notice check does not run.
						SyncBaseDataUtil.reLogin();
					}else if(null != response){
						ToastUtil.showToastShort(response.getMsg());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A network error is only printed, so checkForceNotice is not reached on this
					// path.
					error.printStackTrace();
				}
			});
			App.getRequestQueue().add(getIntegralRemind);
		}
	}

	/**
	 * Runs on a worker thread because building local notices reads the archive database; the
	 * result is always handed to the handler.
	 */
	public void checkForceNotice(){
		new Thread() {
			public void run() {
				List<WarningNotice> force_notice_natice_list = getForceNoticeNative();
				if (force_notice_natice_list != null && force_notice_natice_list.size() > 0) {
					// Takes the first unseen local notice; local notices win over server ones,
					// which are only fetched when there is none.
					force_notice_natice = force_notice_natice_list.get(0);
				}

				// The field is never cleared here, so a notice found by an earlier call on the
				// same instance is shown again.
				if (force_notice_natice != null) {
					Message msg = new Message();
					msg.what = 3;
					handler.sendMessage(msg);
				} else {
					getNetwork(0);
				}
			}
		}.start();
	}


	/**
	 * Returns null at once; the combined local and server list arrives later as the
	 * "warning_notice" broadcast sent by message 4.
	 */
	public List<WarningNotice> getAllWarningNotice(){
		native_warning_notice_list = getForceNoticeNativeExtra();
		getNetwork(1);
		return null;
	}

	/**
	 * When today's server list is not cached, this makes a blocking HTTP POST, which Android
	 * refuses on the main thread. It writes the same cache keys as getNetwork. With the server list
	 * at hand it also hands the unseen daily notices to the banner. Closing the audio bar counts
	 * on two worker threads at once, so calls take turns.
	 */
	public synchronized int getCount() throws Exception{
		// Total = unseen local notices + unseen server notices of type 2 or 3 with titles.
		// Example: two local and one server notice give 3.
		int count = 0;
		List<WarningNotice> list = getForceNoticeNativeExtra();
		if(list!=null){
			count+=list.size();
		}

		SharedPreferencesUtils utils = new SharedPreferencesUtils(context);
		String LAST_GET_NETWORK_WARNING_DATE = (String) utils.getParam("last_get_network_warning_date" + App.getUserId_2(), "");
		String now_format = com.pellator.tygj.utilLogic.DateUtil.format(new Date());
		// A cached list from today is reused without any request; an empty cache adds nothing and
		// sends no banner broadcast.
		if(now_format.equals(LAST_GET_NETWORK_WARNING_DATE)){//同一天
			String content = (String) utils.getParam("network_warning_list" + App.getUserId_2(), "");
			if(!TextUtils.isEmpty(content)){
				GetWarningNoticeResponse response = new Gson().fromJson(content, GetWarningNoticeResponse.class);
				List<WarningNotice> network_notice = new ArrayList<>();

				setShunt(network_notice, response);

				count+=network_notice.size();
				sendNichijou(response);
			}
		}else{//不同一天 重新获取网络
			// A new day posts the login token as JSON and reads the whole body into one string
			// before parsing.
			String webUrl = CRMBaseRequest.getBaseUrl() + "GetWarningNotice.do";
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(webUrl).openConnection();
			// Read timeout 600000 ms (ten minutes), connect timeout 15000 ms.
			httpURLConnection.setReadTimeout(600000);
			httpURLConnection.setConnectTimeout(15000);
			httpURLConnection.setRequestProperty("connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Content-Type", "application/JSON");
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.connect();

			CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, context);
			GetWarningNoticeRequest request = new GetWarningNoticeRequest();
			try {
				request.setToken(custArchiveDao.getLoginData().getLogonToken());
			} catch (SQLException e1) {
				e1.printStackTrace();
			}

			DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream());
			// Fields marked with @Expose(serialize = false) are left out of the request body;
			// unannotated fields are written.
			Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return f.getAnnotation(Expose.class) != null && !f.getAnnotation(Expose.class).serialize();
				}
				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			}).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
			String requeststring = mGson.toJson(request);
			out.write(requeststring.getBytes("UTF-8"));
			out.flush();
			out.close();

			// Only HTTP 200 updates the cache and counts server notices; any other status returns
			// the local count alone and sends no banner.
			if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
				String line = null;
				String lines = "";
				while ((line = reader.readLine()) != null) {
					lines += line;
				}
				Gson gson = new Gson();
				GetWarningNoticeResponse warningNoticeResponse = gson.fromJson(lines, GetWarningNoticeResponse.class);

				// The response is cached without checking its code, and the date written here also
				// stops getNetwork from requesting again today.
				utils.setParam("last_get_network_warning_date" + App.getUserId_2(), com.pellator.tygj.utilLogic.DateUtil.format(new Date()));
				utils.setParam("network_warning_list" + App.getUserId_2(), gson.toJson(warningNoticeResponse));

				List<WarningNotice> network_notice = new ArrayList<>();

				setShunt(network_notice, warningNoticeResponse);

				if(network_notice!=null) {
					count+=network_notice.size();
				}
				sendNichijou(warningNoticeResponse);
			}
		}

		return count;
	}


	/**
	 * 日常提醒：未看过的日常提醒（本地生成的和服务器的 type 1）交给今日任务页的 banner
	 */
	private void sendNichijou(GetWarningNoticeResponse response){
		// Starts from the unseen local daily notices built by getNichijouNoticeNative, which
		// depend on the diseaseList given to setHealData.
		nichijou_native_list = getNichijouNoticeNative();
		if(response != null && response.getNotices() != null){
			for(WarningNotice warningNotice : response.getNotices()){
				// Server notices of type 1 with a title are added unless today's NetworkHistory
				// already holds their id.
				if(warningNotice.type != null && warningNotice.type == 1 && !TextUtils.isEmpty(warningNotice.title)){
					if(NetworkHistory == null || !NetworkHistory.contains(warningNotice.id + "")){
						nichijou_native_list.add(warningNotice);
					}
				}
			}
		}
		// The merged list goes out as JSON in the "nichijou" extra of a "banner" broadcast.
		Intent intent_banner = new Intent("banner");
		intent_banner.putExtra("nichijou", new Gson().toJson(nichijou_native_list));
		context.sendBroadcast(intent_banner);
	}

	/**
	 * type 1 reports through message 4 (full list); type 0 through 1 or 2 (single forced notice).
	 * Today's cached list is used when present, otherwise a Volley request is queued.
	 */
	private void getNetwork(final int type){
		final SharedPreferencesUtils utils = new SharedPreferencesUtils(context);
		String LAST_GET_NETWORK_WARNING_DATE = (String) utils.getParam("last_get_network_warning_date" + App.getUserId_2(), "");
		String now_format = com.pellator.tygj.utilLogic.DateUtil.format(new Date());
		if(now_format.equals(LAST_GET_NETWORK_WARNING_DATE)){//同一天
			String content = (String) utils.getParam("network_warning_list" + App.getUserId_2(), "");
			GetWarningNoticeResponse response = null;
			if(!TextUtils.isEmpty(content)){
				response = new Gson().fromJson(content, GetWarningNoticeResponse.class);
			}

			// The cached response may be null, which message 4 and setShunt both tolerate.
			if(type == 1) {
				Message msg = new Message();
				msg.what = 4;
				msg.obj = response;
				handler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 1;
				msg.obj = response;
				handler.sendMessage(msg);
			}
		}else{//不同一天 重新获取网络
			CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, context);
			GetWarningNoticeRequest request = new GetWarningNoticeRequest();
			try {
				request.setToken(custArchiveDao.getLoginData().getLogonToken());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Only a code 1 response is cached, so a failing code leads to another request on the
			// next call that day.
			GetWarningNotice getWarningNotice = new GetWarningNotice(request, new Response.Listener<GetWarningNoticeResponse>() {
				@Override
				public void onResponse(GetWarningNoticeResponse response) {
					if(response.getCode() == 1) {
						utils.setParam("last_get_network_warning_date" + App.getUserId_2(), com.pellator.tygj.utilLogic.DateUtil.format(new Date()));
						utils.setParam("network_warning_list" + App.getUserId_2(), new Gson().toJson(response));
					}

					// For type 1 the response is forwarded whatever its code, and message 4
					// filters its notices the same way.
					if(type == 1) {
						Message msg = new Message();
						msg.what = 4;
						msg.obj = response;
						handler.sendMessage(msg);
					}else{
						if (response.getCode() == 1) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = response;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							handler.sendMessage(msg);
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A Volley error sends message 2 for both types, so a type 1 caller gets no
					// broadcast and the stored local notice is shown if one exists.
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			});
			App.getRequestQueue().add(getWarningNotice);
		}
	}

	/**
	 * Returns a new list holding the unseen local notices, so callers can change it without
	 * touching the source.
	 */
	private List<WarningNotice> getForceNoticeNative(){
		List<WarningNotice> forceNoticeList = new ArrayList<>();
		List<WarningNotice> forceNotice_extra = getForceNoticeNativeExtra();
		forceNoticeList.addAll(forceNotice_extra);
		return forceNoticeList;
	}


	/**
	 * Builds the local forced notices from stored archive values and drops those whose ids are in
	 * NativeHistory.
	 */
	private List<WarningNotice> getForceNoticeNativeExtra(){
		CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		ForceNoticeNativeExtraUtil util = new ForceNoticeNativeExtraUtil(oldDao.getStrValuesAll());
		// On a database error the helper is still asked for notices with whatever values were set
		// before the failure.
		try {
			HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(util.getLastestParams());
			HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(util.getStartDateHistory(), util.getEndDateHistory(), util.getHistoryParams());
			util.setItemValuesLatest(valueByItemCode);
			util.setItemValueHistory(historyValueBetweenTime);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		List<WarningNotice> warningNoticeList = util.getForceNotice();
		List<WarningNotice> list;
		// With no history the helper's list is returned as is; otherwise a filtered copy keeps the
		// original order.
		if(NativeHistory!=null && NativeHistory.size()>0){
			list = new ArrayList<>();
			for(int i=0;i<warningNoticeList.size();i++){
				WarningNotice warningNotice = warningNoticeList.get(i);
				if(!NativeHistory.contains(warningNotice.id+"")){
					list.add(warningNotice);
				}
			}
		}else{
			list = warningNoticeList;
		}
		return list;
	}


	/**
	 * Builds one local notice, id -3 and type 2, naming the user's diseases from setHealData and
	 * the behaviours and indicators each fears most; returns null when diseaseList is null or
	 * empty.
	 */
	private WarningNotice getForceNotice_2(){
		Date now_date = new Date();
		// History values come from the last 28 days up to now.
		Date start_date = com.pellator.tygj.utilLogic.DateUtil.getSomeDate(now_date, -28);

		ArrayList<Cookbook> cookbooks = null;
		CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
		try {
			cookbooks = (ArrayList<Cookbook>) cookBookDao.getAllCookBooks();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
		List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();

		FearIndicatorBehavior fear = new FearIndicatorBehavior();
		CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		try {
			HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(fear.getLastestParams());
			HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(com.pellator.tygj.utilLogic.DateUtil.format5(start_date), com.pellator.tygj.utilLogic.DateUtil.format5(now_date), fear.getHistoryParams());
			fear.setItemValuesLatest(valueByItemCode);
			fear.setItemValueHistory(historyValueBetweenTime);
			fear.setCookbooks(cookbooks);
			fear.setMeatWeightList(meatWeightList);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		String disease_str = "";
		String feat_indicator_behavior = "";

		Set<String> history_set = new HashSet<>();

		int count = 0;
		if(diseaseList!=null && diseaseList.size()>0){
			for(int i=0;i<diseaseList.size();i++){
				HealthStatusBean.DiseaseEntity diseaseEntity = diseaseList.get(i);
				String diseaseName = diseaseEntity.getName();
				String now_level = null;
				if(diseaseEntity.getLevels()!=null){
					// getNowLevel is one-based: 2 picks levels[1], while 0 or below leaves
					// now_level null.
					if(diseaseEntity.getNowLevel()-1>=0){
						now_level = diseaseEntity.getLevels()[diseaseEntity.getNowLevel() - 1];
					}
				}

				// Example with diseases A, B, C, D, E: the string becomes "、A、B、C等" and E is
				// dropped; substring(1) below leaves "A、B、C等".
				if(count<3){
					disease_str += ("、"+diseaseName);
				}else if(count == 3){
					disease_str += ("等");
				}
				count++;

				// Items from both lists are joined with ";" in first-seen order, and history_set
				// keeps an item from appearing twice across diseases.
				List<String> you_behavior_indicator = fear.getIndicatorBehavior(diseaseName, now_level).you_behavior_indicator;
				List<String> other_behavior_indicator = fear.getIndicatorBehavior(diseaseName, now_level).other_behavior_indicator;
				if(you_behavior_indicator!=null && you_behavior_indicator.size()>0){
					for(int y=0;y<you_behavior_indicator.size();y++){
						String you = you_behavior_indicator.get(y);
						if(!TextUtils.isEmpty(you)){
							if(!history_set.contains(you)){
								feat_indicator_behavior += (";"+you);
								history_set.add(you);
							}
						}
					}
				}

				if(other_behavior_indicator!=null && other_behavior_indicator.size()>0){
					for(int y=0;y<other_behavior_indicator.size();y++){
						String other = other_behavior_indicator.get(y);
						if(!TextUtils.isEmpty(other) && !history_set.contains(other)){
							feat_indicator_behavior += (";"+other);
							history_set.add(other);
						}
					}
				}
			}
		}

		WarningNotice forceNotice_2 = null;
		// disease_str is non-empty whenever at least one disease exists, so the notice is built
		// even when no behaviours or indicators were found.
		if(!TextUtils.isEmpty(disease_str)) {
			disease_str = disease_str.substring(1);
			List<String> behavior_list = new ArrayList<>();
			List<String> indicator_list = new ArrayList<>();
			if(!TextUtils.isEmpty(feat_indicator_behavior)) {
				feat_indicator_behavior = feat_indicator_behavior.substring(1);
				// Each name is sorted by is_indicator: listed indicator names go to
				// indicator_list, everything else to behavior_list.
				String[] arr = feat_indicator_behavior.split(";");
				for(int i=0;i<arr.length;i++){
					String name = arr[i];
					if(is_indicator(name)){
						indicator_list.add(name);
					}else{
						behavior_list.add(name);
					}
				}
			}

			forceNotice_2 = new WarningNotice();
			// The negative id makes saveHistory file this notice under the local-notice key.
			forceNotice_2.id = -3L;
			forceNotice_2.type = 2;
			forceNotice_2.title = "由于您有" + disease_str + "，您要及时了解这些疾病最怕的行为和指标！";
			feat_indicator_behavior = feat_indicator_behavior.replaceAll(";", "、");
			forceNotice_2.content = feat_indicator_behavior + "";
			forceNotice_2.indicator_list = indicator_list;
			forceNotice_2.behavior_list = behavior_list;
		}
		return forceNotice_2;
	}

	/**
	 * Returns true only for an exact match with one of the fixed indicator names; empty or null
	 * names return false.
	 */
	private boolean is_indicator(String name){
		boolean is_indicator = false;
		if(!TextUtils.isEmpty(name)) {
			if ("血糖持续高".equals(name) || "血糖波动大".equals(name) || "经常低血糖".equals(name)
					|| "糖化血红蛋白高".equals(name) || "腰围超标".equals(name) || "超重/肥胖".equals(name)
					|| "低密度脂蛋白高".equals(name) || "高密度脂蛋白低".equals(name) || "甘油三酯高".equals(name)
					|| "胆固醇高".equals(name) || "血压波动大".equals(name) || "血压持续高".equals(name)
					|| "血压突然特别高".equals(name) || "同型半胱氨酸高".equals(name) || "超敏C反应蛋白高".equals(name)
					|| "踝肱指数低".equals(name) || "尿微量白蛋白高".equals(name) || "骨密度低".equals(name)) {
				is_indicator = true;

			} else {
				is_indicator = false;
			}
		}
		return  is_indicator;
	}

	/**
	 * Builds local daily notices from archive values and diseaseList, then removes ids already in
	 * NativeHistory.
	 */
	public List<WarningNotice> getNichijouNoticeNative() {
		NichijouContentUtil util = new NichijouContentUtil();
		CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		try {
			HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(util.getLastestParams());
			HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(util.getStartDateHistory(), util.getEndDateHistory(), util.getHistoryParams());
			util.setItemValuesLatest(valueByItemCode);
			util.setItemValueHistory(historyValueBetweenTime);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		List<WarningNotice> notices = util.getContent(diseaseList);
		if(notices!=null && notices.size()>0) {
			// Walking backwards means a removal never shifts an entry that has not been checked
			// yet.
			for (int i = notices.size() - 1; i >= 0; i--) {
				WarningNotice notice = notices.get(i);
				if (NativeHistory != null && NativeHistory.contains(notice.id + "")) {
					notices.remove(notice);
				}
			}
		}
		return notices;
	}

	/**
	 * Must be called before the notice is shown, because showAudio reads the flag once when wiring
	 * the controls.
	 */
	public void setAutoPlayAudio(boolean autoPlayAudio){
		this.autoPlayAudio=autoPlayAudio;
	}

	/**
	 * Maps a fixed set of names to task icons, using the launcher icon for any other name, and
	 * returns an inflated item showing the icon and the name.
	 */
	public View getCruxView(String cruxName){
		int taskImgId = R.mipmap.ic_launcher;
		if("主食把关".equals(cruxName)){
			taskImgId = R.drawable.task_img1_zsbg;
		}else if("副食指导".equals(cruxName)){
			taskImgId = R.drawable.task_img1_zncp;
		}else if("血糖".equals(cruxName)){
			taskImgId = R.drawable.task_img1_xt;
		}else if("血压".equals(cruxName)){
			taskImgId = R.drawable.task_img1_xy;
		}else if("体重".equals(cruxName)){
			taskImgId = R.drawable.task_img1_weight;
		}else if("运动".equals(cruxName)){
			taskImgId = R.drawable.task_img1_sport;
		}else if("用药".equals(cruxName)){
			taskImgId = R.drawable.task_img1_yy;
		}else if("教育".equals(cruxName)){
			taskImgId = R.drawable.task_img1_jy;
		}else if("待办事项".equals(cruxName)){
			taskImgId = R.drawable.task_img1_dbsx;
		}else if("喝水".equals(cruxName) || "饮水".equals(cruxName)){
			taskImgId = R.drawable.task_img1_drink;
		}else if("加餐".equals(cruxName)){
			taskImgId = R.drawable.task_img1_jc;
		}

		View view_item_crux = View.inflate(context, R.layout.item_crux, null);
		View view_taskImg = view_item_crux.findViewById(R.id.view_taskImg);
		TextView tv_taskShortName = (TextView) view_item_crux.findViewById(R.id.tv_taskShortName);

		view_taskImg.setBackgroundResource(taskImgId);
		tv_taskShortName.setText(cruxName);

		return  view_item_crux;
	}


	/**
	 * diseaseList is read by getForceNotice_2 and getNichijouNoticeNative, so set it before
	 * calling either; until then it is null.
	 */
	public void setHealData(List<HealthStatusBean.DiseaseEntity> indicatorList, List<HealthStatusBean.Behavior> behaviorList, List<HealthStatusBean.DiseaseEntity> diseaseList){
		this.indicatorList = indicatorList;
		this.behaviorList = behaviorList;
		this.diseaseList = diseaseList;
	}

	/**
	 * Adapter that inflates one target_list_child row per string and shows the string in
	 * tv_target.
	 */
	class TargetAdapter extends BaseAdapter{
		private List<String> target_list;

		public TargetAdapter(List<String> target_list){
			this.target_list = target_list;
		}

		@Override
		public int getCount() {
			return target_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the string; callers needing the text must index
			// target_list themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.target_list_child, null);
			AutoUtils.autoSize(view);

			String target = target_list.get(position);

			TextView tv_target = (TextView) view.findViewById(R.id.tv_target);
			tv_target.setText(target);

			return view;
		}
	}
}
