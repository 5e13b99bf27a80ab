/*
 * Shows a ranking screen with the signed-in user's own card, a podium for the first three entries,
 * a vertical list of every entry, a horizontal row of rank classes, and voice clips played from
 * list rows. onCreateView reads the arguments and fills the user card. It then builds both
 * adapters, hooks the list adapter's play callback and calls loadRankList. loadRankList turns
 * rankType into the server's type, posts the request, and fills the podium, the user's place and
 * the shared rankList. Tapping a class or the state layout reloads. Playback state lives in fields
 * shared by the play callback, stopPlayback, onPause and setUserVisibleHint.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.RankAdapter;
import com.torteren.secondmoveliveproject.adapter.WorldClassAdapter;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.utils.LoginChecker;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜
 */
public class RankFragment extends Fragment {

    /**
     * Vertical list of all entries, backed by rankAdapter, which holds rankList.
     */
    @BindView(R.id.recy_people)
    RecyclerView recy_viewFans;
    /**
     * Shows the current user's 1-based place, but only when that user's id appears in the loaded
     * data.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Podium slots 1 to 3. After each successful load, each slot gets a click listener that reads
     * the entry at the same index.
     */
    @BindView(R.id.ll_rank1)
    LinearLayout llRank1;
    @BindView(R.id.ll_rank2)
    LinearLayout llRank2;
    @BindView(R.id.ll_rank3)
    LinearLayout llRank3;
    @BindView(R.id.user_avatar1)
    RoundedImageView userAvatar1;
    @BindView(R.id.user_avatar2)
    RoundedImageView userAvatar2;
    @BindView(R.id.user_avatar3)
    RoundedImageView userAvatar3;
    @BindView(R.id.user_name1)
    TextView userName1;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.user_name3)
    TextView userName3;
    @BindView(R.id.ll_rem)
    LinearLayout llRem;
    /**
     * The podium figures show getTotalMeiLi when rankType is "5" and getTotalMoney for every other
     * class.
     */
    @BindView(R.id.tv_Quantity_first)
    TextView tvQuantityFirst;
    @BindView(R.id.tv_Quantity_second)
    TextView tvQuantitySecond;
    @BindView(R.id.tv_Quantity_third)
    TextView tvQuantityThird;
    @BindView(R.id.id_rank1)
    TextView id_rank1;
    @BindView(R.id.id_rank2)
    TextView id_rank2;
    @BindView(R.id.id_rank3)
    TextView id_rank3;
    /**
     * Filled once in onCreateView from getMinimgmoney, and shows "0" when that value is null.
     */
    @BindView(R.id.text_value)
            TextView text_value;
    @BindView(R.id.tv_qianming)
    TextView tv_qianming;
    @BindView(R.id.tv_name_fj)
    TextView tv_name_fj;
    /**
     * The user card fields are filled from UserInfoHelper in onCreateView only; loadRankList does
     * not refresh them.
     */
    @BindView(R.id.head_image_fujin)
    RoundedImageView head_image_fujin;
    //皇冠
    @BindView(R.id.ima_crown_1)
    ImageView imaCrown1;
    @BindView(R.id.ima_crown_2)
    ImageView imaCrown2;
    @BindView(R.id.ima_crown_3)
    ImageView imaCrown3;
    //背后的颜色
    @BindView(R.id.re_back_1)
    RelativeLayout reBack1;
    @BindView(R.id.re_back_2)
    RelativeLayout reBack2;
    @BindView(R.id.re_back_3)
    RelativeLayout reBack3;
    /**
     * Read from the SharedPreferences key "userId", with 0 when absent. It is handed to
     * RankAdapter and compared with podium ids to choose a self or other profile.
     */
    int userId;
    /**
     * The same list object is given to RankAdapter in onCreateView. loadRankList later clears and
     * refills it in place and then calls notifyDataSetChanged, so it must not be replaced by a new
     * list.
     */
    private List<RankBean.DataBean> rankList = new ArrayList<>();
    private RankAdapter rankAdapter;
    /**
     * Server type derived from rankType in loadRankList. It keeps its last value when rankType
     * matches none of "0" to "5", and is null before the first match.
     */
    private String type;
    /**
     * Sent as the secondType parameter. It stays "1" unless the "param1" argument replaces it.
     */
    private String secondType="1";
    /**
     * Class index held as a string. It is parsed with Integer.parseInt for the class adapter, so
     * it must hold digits, and the value "5" also switches the podium figures to getTotalMeiLi.
     */
    private String rankType;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Hidden when entries arrive and shown with its empty state on every failure path. Tapping it
     * reloads the list.
     */
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Sets rankType directly; onCreateView replaces it when the arguments carry "param2".
     */
    public RankFragment(String rankType) {
        this.rankType = rankType;
    }

    /**
     * Starts with rankType "0", which loadRankList maps to server type "2".
     */
    public RankFragment() {
        this("0");
    }

    /**
     * The back button closes the hosting activity.
     */
    @OnClick(R.id.image_back)
    public void image_back() {
        getActivity().finish();
    }

    public static RankFragment newInstance(String secondType, String rankType) {
        // The "0" given to the constructor is overwritten by rankType once the arguments are read.
        RankFragment fragment = new RankFragment("0");
        // Keys "param1" and "param2" are the ones onCreateView reads back into secondType and
        // rankType.
        Bundle args = new Bundle();
        args.putString("param1", secondType);
        args.putString("param2", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must be read before RankAdapter and the class adapter are created below,
        // since both receive rankType.
        if (getArguments() != null) {
            secondType = getArguments().getString("param1");
            rankType = getArguments().getString("param2");
        }
        // The user card comes from the stored profile, and getData is used without a null check.
        MinePersonalBean personalBean = UserInfoHelper.getUserInfo(getContext());
        MinePersonalBean.DataBean dataBean = personalBean.getData();
        ImageUtils.loadImage(getContext(), dataBean.getPic() + "", head_image_fujin);
        tv_qianming.setText("ID:" + dataBean.getId());
        text_value.setText(dataBean.getMinimgmoney() == null ? "0" : dataBean.getMinimgmoney() + "");
        tv_name_fj.setText(dataBean.getNick());
        // After a failure the state layout is visible, so a tap on it retries with the current
        // rankType and secondType.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRankList();
            }
        });
        recy_viewFans.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Read before the adapter is built, so the adapter and the podium click handlers compare
        // against the same id.
        userId = SharedPreferencesUtils.getInt(getActivity(), "userId", 0);
        rankAdapter = new RankAdapter(rankList, rankType, getActivity(), userId);
        recy_viewFans.setAdapter(rankAdapter);

        // The rank classes (BaseAppLication.worldClassList, one per rankType) above the podium: a tap
        // shows that class's rank.
        if (BaseAppLication.worldClassList.isEmpty()) {
            // The class titles live in a static list that is filled once from resources. Later
            // instances find it non-empty and reuse it.
            BaseAppLication.worldClassList.addAll(Arrays.asList(getResources().getStringArray(R.array.world_class_titles)));
        }
        WorldClassAdapter classAdapter = new WorldClassAdapter(requireActivity());
        // Example: rankType "3" gives position 3, the fourth class.
        classAdapter.setSelectedPosition(Integer.parseInt(rankType));
        classAdapter.setOnClassSelectedListener(index -> {
            // The fragment's rankType and the adapter's rankType both move to the tapped index
            // before the reload, so they agree when the new list arrives. Example: index 4 gives
            // rankType "4" and server type "5".
            rankType = rankAdapter.rankType = String.valueOf(index);
            loadRankList();
        });
        RecyclerView classes = view.findViewById(R.id.rv_world_class);
        // The classes scroll horizontally in their own RecyclerView.
        classes.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        classes.setAdapter(classAdapter);

        // The adapter calls this with the tapped row's position, that row's progress ring and its
        // audio URL. Three cases follow: no URL recorded yet, a tap on the row recorded last, and
        // a tap on another row.
        rankAdapter.playCallback=(playPos,progressImageView,audioUrl)-> {

                // mp3Url starts empty and is only ever overwritten with audioUrl, so this branch
                // runs until a non-empty URL has been recorded.
                if (TextUtils.isEmpty(mp3Url)) {
                    Log.e("语音播放","mp3UrL===>1");
                    mp3Url = audioUrl;
                    playingPosition = playPos;
                    progressImage=progressImageView;
                    // Empty URLs and URLs containing "caf" are never played. The tap only records
                    // the URL, row and ring.
                    if (!mp3Url.isEmpty() && !mp3Url.equals("") && !mp3Url.contains("caf") ) {
                        // isComplete is true only when no player is in use, so a tap while one is
                        // preparing or playing builds no second player.
                        try {
                            if (isComplete) {
                                Log.e("语音播放","mp3UrL===>"+mp3Url);
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(mp3Url);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // prepareAsync returns at once; playback starts later in
                                // onPrepared, not here.
                                mediaPlayer.prepareAsync();
                                // Resets the ring before the new clip's duration is known.
                                progressImage.clearDuration();
                                isComplete = false;
                            }

                        } catch (IOException e) {
                            // The player exists here because it is created before setDataSource,
                            // so it is released and the flags go back to idle.
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                isPlay = false;
                                isComplete = true;
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }

                        // Listeners are attached only when a player exists; after the catch it is
                        // null and nothing is attached.
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (mediaPlayer != null) {
                                        // stopPlayback stops the ring held in progressImage and
                                        // returns the flags to idle.
                                        stopPlayback();
                                    }
                                }
                            });

                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                        isPlay = false;
                                        isComplete = true;
                                    }
                                    return true;
                                }
                            });

                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // The ring gets the clip length in milliseconds from
                                    // getDuration before it starts, and then playback begins from
                                    // position 0.
                                    progressImage.setDuration(mediaPlayer.getDuration());
                                    progressImage.play();
                                    isPlay = true;
                                    mp.start();
                                    mp.seekTo(0);
                                }
                            });
                        }
                    }
                } else {
                    Log.e("语音播放","mp3UrL===>2");
                    // A tap on the same row as the last recorded tap toggles playback.
                    if (playPos == playingPosition) {
                        if (isPlay) {
                            // A second tap on a row that is playing stops it.
                            stopPlayback();
                            Log.e("语音播放","mp3UrL===>3");
                        } else {
                            // A tap on the same row after it has stopped replays the recorded URL,
                            // with progressImage still pointing at that row's ring.
                            if (!mp3Url.isEmpty() && !mp3Url.equals("")&& !mp3Url.contains("caf")) {
                                try {
                                    // While the clip is preparing, isPlay and isComplete are both
                                    // false, so a repeat tap here does nothing.
                                    if (isComplete) {
                                        Log.e("语音播放","mp3UrL===>"+mp3Url);
                                        mediaPlayer = new MediaPlayer();
                                        mediaPlayer.setDataSource(mp3Url);
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.prepareAsync();
                                        progressImage.clearDuration();
                                        isComplete = false;
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    if (mediaPlayer != null) {
                                        isPlay = false;
                                        isComplete = true;
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                }

                                if (mediaPlayer != null) {
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            if (mediaPlayer != null) {
                                                stopPlayback();
                                            }
                                        }
                                    });

                                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            if (mediaPlayer != null) {
                                                mediaPlayer.stop();
                                                mediaPlayer.release();
                                                mediaPlayer = null;
                                                isPlay = false;
                                                isComplete = true;
                                            }
                                            return true;
                                        }
                                    });

                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            progressImage.setDuration(mediaPlayer.getDuration());
                                            progressImage.play();
                                            isPlay = true;
                                            mp.start();
                                            mp.seekTo(0);
                                        }
                                    });
                                }
                            }
                            Log.e("语音播放","mp3UrL===>4");
                        }
                    } else { 
                        // Another row was tapped.
                        Log.e("语音播放","mp3UrL===>5");
                        // Example: row 2 is playing and row 5 is tapped. mp3Url and
                        // playingPosition move to row 5, row 2's player and ring stop, and then
                        // row 5's player is built.
                        mp3Url =audioUrl;
                        playingPosition = playPos;
                        // stopPlayback works on the progress ring of the row that was playing, so
                        // it has to run before progressImage is switched to the new row below. It
                        // also sets isComplete back to true, which lets the isComplete check below
                        // create the new player.
                        if (isPlay) {
                            stopPlayback();
                        }
                        progressImage=progressImageView;
                        // An empty URL or one containing "caf" leaves the new row recorded but
                        // silent.
                        if (!mp3Url.isEmpty() && !mp3Url.equals("") && !mp3Url.contains("caf") ) {
                            try {
                                if (isComplete) {
                                    Log.e("语音播放","mp3UrL===>"+mp3Url);
                                    mediaPlayer = new MediaPlayer();
                                    mediaPlayer.setDataSource(mp3Url);
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mediaPlayer.prepareAsync();
                                    progressImage.clearDuration();
                                    isComplete = false;
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                if (mediaPlayer != null) {
                                    isPlay = false;
                                    isComplete = true;
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                            }

                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        if (mediaPlayer != null) {
                                            stopPlayback();
                                        }
                                    }
                                });

                                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        if (mediaPlayer != null) {
                                            mediaPlayer.stop();
                                            mediaPlayer.release();
                                            mediaPlayer = null;
                                            isPlay = false;
                                            isComplete = true;
                                        }
                                        return true;
                                    }
                                });

                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        progressImage.setDuration(mediaPlayer.getDuration());
                                        progressImage.play();
                                        isPlay = true;
                                        mp.start();
                                        mp.seekTo(0);
                                    }
                                });
                            }
                        }
                    }
                }
        };

        // The first load runs only after the views and adapters exist, because the response fills
        // them.
        loadRankList();

        return view;
    }

    /**
     * The one player shared by all rows. It is null whenever nothing is preparing or playing.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set to false when a player starts preparing, and back to true when that player is released.
     */
    boolean isComplete=true;//是否播放完毕
    /**
     * True from onPrepared until playback stops, completes or fails.
     */
    boolean isPlay;
    /**
     * URL of the last tapped row. It is replaced on row taps but never cleared.
     */
    String mp3Url="";
    /**
     * Row position of the last tap; -1 before any tap.
     */
    int playingPosition=-1;
    /**
     * Ring of the row in playingPosition. stopPlayback acts on it.
     */
    CircleProgressImageView progressImage;
    /**
     * Adds nothing to the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields back to null, which the response handler
        // detects through stateLayout.
        unbinder.unbind();
    }

    /**
     * Sends one request for the current rankType and secondType. Every outcome, success or
     * failure, is applied in the callback.
     */
    final void loadRankList() {
        // 榜单类型转换为接口的 type 参数
        if (rankType.equals("0")) {
            // Mapping: "0"→"2", "1"→"3", "2"→"1", "3"→"4", "4"→"5", "5"→"6".
            type = "2";
        } else if (rankType.equals("1")) {
            type = "3";
        } else if (rankType.equals("2")) {
            type = "1";
        } else if (rankType.equals("3")) {
            type = "4";
        } else if (rankType.equals("4")) {
            type = "5";
        }else if (rankType.equals("5")) {
            type = "6";
        }

        HttpParams params = new HttpParams();
        params.put("secondType", secondType);
        params.put("type", type);

        // SimpleCallBack hands the raw body over as an Object.
        EasyHttp.post(BaseNetWorkAllApi.APP_RankList)
                .params(params)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The body is cast to String and parsed twice: once with org.json for the
                        // checks and once with Gson for the entries.
                        String result = (String) o;
                        // An answer that arrives after onDestroyView finds the views unbound and is
                        // dropped: the next onCreateView loads the list again.
                        if (stateLayout == null) {
                            return;
                        }
                        try {
                            // A body that is not JSON, or that lacks "code", throws JSONException.
                            // That exception is only printed, so the screen keeps its previous
                            // state.
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            // Any code other than 0 shows the empty state.
                            if (code == 0) {
                                // optJSONArray returns null when "data" is missing or is not an
                                // array, and that case shows the empty state below.
                                JSONArray rankArray = object.optJSONArray("data");
                                if (rankArray != null) {
                                    if (rankArray.length() > 0) {
                                        if (stateLayout != null) {
                                            stateLayout.setVisibility(View.GONE);
                                        }
                                        // Gson maps the same body onto RankBean, whose data list
                                        // holds the entries in server order.
                                        RankBean rankBean = new Gson().fromJson(result, RankBean.class);
                                        List<RankBean.DataBean> data = rankBean.getData();
                                        if (data.size() > 0) {
                                            // Without an attached activity the podium text is
                                            // skipped. The listeners, the user's place and the
                                            // list are still updated.
                                            if (null != getActivity()) {
                                                // One entry fills slot 1, two fill slots 1 and 2,
                                                // and three or more fill all three. Slots beyond the
                                                // data keep whatever an earlier load put there.
                                                if (data.size() <= 1) {
                                                    ImageUtils.loadImage(getActivity(), data.get(0).getPic(), userAvatar1);
                                                    userName1.setText(data.get(0).getNick());
                                                    id_rank1.setText("ID：" + data.get(0).getUserId());
                                                    // Example: with rankType "5", an entry whose
                                                    // getTotalMeiLi is 300 shows "300" in slot 1.
                                                    if (rankType.equals("5")) {
                                                        tvQuantityFirst.setText(data.get(0).getTotalMeiLi() + "");
                                                    } else {
                                                        tvQuantityFirst.setText(data.get(0).getTotalMoney() + "");
                                                    }
                                                    LoginChecker.applyVipStyle(data.get(0).getIsVip(), userName1);
                                                } else if (data.size() <= 2) {
                                                    ImageUtils.loadImage(getActivity(), data.get(0).getPic(), userAvatar1);
                                                    userName1.setText(data.get(0).getNick());
                                                    ImageUtils.loadImage(getActivity(), data.get(1).getPic(), userAvatar2);
                                                    userName2.setText(data.get(1).getNick());
                                                    id_rank1.setText("ID：" + data.get(0).getUserId());
                                                    id_rank2.setText("ID：" + data.get(1).getUserId());
                                                    if (rankType.equals("5")) {
                                                        tvQuantityFirst.setText(data.get(0).getTotalMeiLi() + "");
                                                        tvQuantitySecond.setText(data.get(1).getTotalMeiLi() + "");
                                                    } else {
                                                        tvQuantityFirst.setText(data.get(0).getTotalMoney() + "");
                                                        tvQuantitySecond.setText(data.get(1).getTotalMoney() + "");
                                                    }
                                                    LoginChecker.applyVipStyle(data.get(0).getIsVip(), userName1);
                                                    LoginChecker.applyVipStyle(data.get(1).getIsVip(), userName2);
                                                } else {
                                                    ImageUtils.loadImage(getActivity(), data.get(0).getPic(), userAvatar1);
                                                    userName1.setText(data.get(0).getNick());
                                                    ImageUtils.loadImage(getActivity(), data.get(1).getPic(), userAvatar2);
                                                    userName2.setText(data.get(1).getNick());
                                                    ImageUtils.loadImage(getActivity(), data.get(2).getPic(), userAvatar3);
                                                    userName3.setText(data.get(2).getNick());
                                                    id_rank1.setText("ID：" + data.get(0).getUserId());
                                                    id_rank2.setText("ID：" + data.get(1).getUserId());
                                                    id_rank3.setText("ID：" + data.get(2).getUserId());
                                                    if (rankType.equals("5")) {
                                                        tvQuantityFirst.setText(data.get(0).getTotalMeiLi() + "");
                                                        tvQuantitySecond.setText(data.get(1).getTotalMeiLi() + "");
                                                        tvQuantityThird.setText(data.get(2).getTotalMeiLi() + "");
                                                    } else {
                                                        tvQuantityFirst.setText(data.get(0).getTotalMoney() + "");
                                                        tvQuantitySecond.setText(data.get(1).getTotalMoney() + "");
                                                        tvQuantityThird.setText(data.get(2).getTotalMoney() + "");
                                                    }
                                                    LoginChecker.applyVipStyle(data.get(0).getIsVip(), userName1);
                                                    LoginChecker.applyVipStyle(data.get(1).getIsVip(), userName2);
                                                    LoginChecker.applyVipStyle(data.get(2).getIsVip(), userName3);
                                                }

                                            }
                                            // Each listener reads data from this response. An id
                                            // equal to userId opens PersonalDetailsActivity as
                                            // "self"; otherwise it passes the id as "userid" with
                                            // "other". Slot 1 needs no size check because this
                                            // block runs only when data is non-empty.
                                            llRank1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (data.get(0).getUserId() == userId) {
                                                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                                                    } else {
                                                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid", data.get(0).getUserId() + "").putExtra("isSelfOrOther", "other"));
                                                    }
                                                }
                                            });
                                            llRank2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (data.size() <= 1) { // an empty slot opens nothing
                                                        return;
                                                    }
                                                    // Same self-or-other rule as slot 1, applied to
                                                    // index 1.
                                                    if (data.get(1).getUserId() == userId) {
                                                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                                                    } else {
                                                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid", data.get(1).getUserId() + "").putExtra("isSelfOrOther", "other"));
                                                    }
                                                }
                                            });
                                            llRank3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (data.size() <= 2) { // an empty slot opens nothing
                                                        return;
                                                    }
                                                    if (data.get(2).getUserId() == userId) {
                                                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                                                    } else {
                                                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid", data.get(2).getUserId() + "").putExtra("isSelfOrOther", "other"));
                                                    }
                                                }
                                            });
                                        }

                                        // The place lookup compares against the stored profile's
                                        // id, not the userId read from preferences.
                                        MinePersonalBean personalBean = UserInfoHelper.getUserInfo(getContext());
                                        MinePersonalBean.DataBean dataBean = personalBean.getData();

                                        // Example: the user's id at index 4 shows "5". With no
                                        // match tv_num is left unchanged, and with repeated ids
                                        // the last match wins.
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getUserId() == dataBean.getId()) {
                                                tv_num.setText(String.valueOf(i + 1));
                                            }
                                        }

                                        // Cleared and refilled in place so the adapter keeps the
                                        // same list object.
                                        rankList.clear();
                                        rankList.addAll(data);
                                        rankAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty array shows the empty state; the podium and
                                        // list are not cleared.
                                        if (stateLayout != null) {
                                            stateLayout.setVisibility(View.VISIBLE);
                                            stateLayout.showEmpty();
                                        }
                                    }
                                } else {
                                    // A missing "data" field also shows the empty state.
                                    if (stateLayout != null) {
                                        stateLayout.setVisibility(View.VISIBLE);
                                        stateLayout.showEmpty();
                                    }
                                }

                            } else {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A network or server failure shows the same empty state, and tapping it
                        // retries.
                        if (stateLayout != null) {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmpty();
                        }
                    }
                });
    }

    //下面是关于语音设置
    // 停止播放录音
    final  void stopPlayback() {
        // This stops and releases the player, and the next start builds a new player.
        // It needs mediaPlayer and progressImage to be non-null, so callers check mediaPlayer
        // first. Setting isComplete to true is what lets the next tap create a player.
        mediaPlayer.stop();
        // A released MediaPlayer cannot be used again, so the field is set to null and the next
        // tap builds a new one.
        mediaPlayer.release();
        mediaPlayer = null;
        // Stops the ring recorded in progressImage, which is why callers must switch progressImage
        // only after this call.
        progressImage.stop();
        isPlay = false;
        isComplete = true;
    }

    @Override
    public void onPause() {
        // Playback stops whenever the fragment pauses, so no clip keeps playing after the screen
        // is left.
        super.onPause();
        if (mediaPlayer != null) {
            stopPlayback();
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the host marks the fragment as not visible, any player is stopped and released the
        // same way.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                stopPlayback();
            }
        }
    }
}
