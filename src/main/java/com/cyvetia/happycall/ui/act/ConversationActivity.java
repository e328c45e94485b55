/*
 * Runs the in-call screen for a SIP call carried over an Agora audio channel. initEventAndData
 * reads the call details from the intent, fills in number, rate, credits and affordable minutes,
 * registers for SIP messages and, for outgoing calls, starts a looping ringback. onReceiveMessage
 * drives the call. The first connected message starts a presenter permission check whose answer
 * arrives in agreePermission, which joins the channel; every connected message calls
 * connectedCall, which starts the timer once and pauses the ringback; end messages update the
 * record and close the screen. Hangup taps follow a similar path, and onDestroy tears down the
 * timer, sensors, locks, sound and engine.
 */
package com.cyvetia.happycall.ui.act;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garterio.webrtc2sip.common.EnumKey;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;
import com.garterio.webrtc2sip.listener.OnReceiveMessageListener;
import com.garterio.webrtc2sip.util.JSONUtil;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.conversation.ConversationContract;
import com.cyvetia.happycall.bean.UpdatePhoneBean;
import com.cyvetia.happycall.eyes.Eyes;
import com.cyvetia.happycall.presenter.conversation.ConversationPresenter;
import com.cyvetia.happycall.util.DateTimeUtil;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseActivity<ConversationPresenter> implements View.OnClickListener,
        OnReceiveMessageListener, ConversationContract.View {

    /**
     * Intent extras kept as given and passed back unchanged to sipDisconnect on hangup or on
     * permission refusal; mRoomID also filters incoming SIP messages and names the Agora channel.
     */
    private String mCallType, mRoomID, mIsSip, mCaller, mCallee, mDirection;
    /**
     * Created during construction with no looper argument, so it posts to the thread that builds
     * the activity; TimeRunnable reposts itself here.
     */
    private Handler mHandler = new Handler();
    /**
     * Elapsed connected time in milliseconds, advanced only by TimeRunnable; it stays 0 when the
     * call never connects, and it is the value updatePhoneRecord receives.
     */
    private long mCallTimeMillis = 0;
    @BindView(R.id.tv_phoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_call_state)
    TextView mTvCallState;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_credits)
    TextView mTvCredits;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.iv_mute)
    ImageView mIvMute;
    @BindView(R.id.iv_hangup)
    ImageView mIvHangup;
    @BindView(R.id.iv_handsfree)
    ImageView mIvHandsFree;

    private RtcEngine mRtcEngine;
    private boolean mMuted,isHandsFree;
    /**
     * Fetched once when the activity is created, so savePhoneRecord and every updatePhoneRecord
     * call pass the same id.
     */
    private String mId = Util.getId();
    private static final String LOG_TAG = ConversationActivity.class.getSimpleName();
    /**
     * Each callback is reposted with runOnUiThread before it is handled; both handlers only log.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(final int uid, final int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft(uid, reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVoiceMuted(uid, muted);
                }
            });
        }
    };

    private TimeRunnable mTimeRunnable;

    /**
     * Each tick adds 1000 to mCallTimeMillis and posts itself again: after 65 ticks it is 65000,
     * which is what gets billed through
     * updatePhoneRecord. The loop stops only through removeCallbacks in onDestroy. The null check
     * covers ticks that run after the views are unbound.
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            mCallTimeMillis += 1000;
            if (mTvCallState != null) {
                mTvCallState.setText(DateTimeUtil.getMSTime(mCallTimeMillis));
            }
            mHandler.postDelayed(mTimeRunnable, 1000);
        }
    }

    /**
     * Credits per minute from the intent extra, 0 when absent; it is shown on screen, divides the
     * credit balance, and goes to updatePhoneRecord.
     */
    private int mRate;


    /**
     * sip  相关
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private SensorManager mSensorManager;
    private Sensor mProximitySensor;
    private SensorEventListener mSensorEventListener;
    /**
     * Window brightness saved before the proximity listener dims the screen, and restored when the
     * sensor reads far.
     */
    private float defaultScreenBrightness;
    private boolean mSensor;//是否防误触
    private boolean isProximity;

    private static final String CONNECT_CODE = "183";
    /**
     * Set on the first sip_connected message and cleared only in onDestroy, so the permission
     * check and the engine join happen once; passed to EndCallActivity and updateCallFailData.
     */
    private boolean isConnected = false;

    //sip 通话建立成功需调用
    protected void connectedCall() {
        // startCountTime ignores repeat calls, so repeated connected messages keep a single timer
        // running.
        startCountTime();
        if (soundpool != null) soundpool.pause(mRingbackStream);
    }

    //多媒体,用于铃声控制
    private SoundPool soundpool;//声明一个SoundPool

    private Map<Integer, Integer> soundmap = new HashMap<Integer, Integer>();//定义一个HashMap存放音频流
    // The stream the looping ringback plays in, which pause takes (0, no stream, before it plays).
    private int mRingbackStream;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mSensor = App.getAppComponent().preferenceHelper().isSensor();//是否开启屏幕常亮，防止误触功能
        // Only when the preference is on does the screen get woken, unlocked and guarded by the
        // proximity sensor; otherwise mPowerManager, mWakeLock and the sensor fields stay null,
        // which onResume, onPause and onDestroy check.
        if (mSensor) {
            //屏幕唤醒，亮屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            openKeyguardLock();
            preventTouch();
        }
        // Must run before the outgoing branch below, which registers a load listener on the
        // soundpool created here.
        initMusic();
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        mIvHangup.setOnClickListener(this);
        mIvHandsFree.setOnClickListener(this);
        mIvMute.setOnClickListener(this);

        WebRtc2SipInterface.setOnReceiveMessageListener(this);
        Intent intent = getIntent();
        mRoomID = intent.getStringExtra("roomID");
        mCaller = intent.getStringExtra("caller");
        mCallee = intent.getStringExtra("callee");
        mCallType = intent.getStringExtra("callType");
        mIsSip = intent.getStringExtra("isSip");
        mDirection = intent.getStringExtra("direction");
        mPresenter.createCdr(mRoomID);

        String countryName = getIntent().getStringExtra("countryName");
        String countryCode = getIntent().getStringExtra("countryCode");
        String iso = getIntent().getStringExtra("iso");
        String phone = getIntent().getStringExtra("phone");
        mRate = getIntent().getIntExtra("rate", 0);

        mIvCountry.setImageResource(Util.getResIdByName(iso, this));
        mTvCountryName.setText(countryName);
        // For example, countryCode 44 and phone 123 show "+44 123".
        String phoneNum = "+" + countryCode + " " + phone;
        mTvPhoneNum.setText(phoneNum);
        String rate = mRate + " credits / min";
        mTvRate.setText(rate);
        String hmsTime = DateTimeUtil.getHMSTime(System.currentTimeMillis());
        mTvTime.setText(hmsTime + "");
        int totalCredits = App.getAppComponent().preferenceHelper().getTotalCredits();
        mTvCredits.setText(String.valueOf(totalCredits));
        int totalTime = 0;
        // Integer division of balance by rate gives whole affordable minutes: 250 credits at 20
        // per minute shows 12. If either value is 0 or below, the result stays 0, which also
        // avoids dividing by a zero rate.
        if (totalCredits > 0 && mRate > 0) {
            totalTime = totalCredits / mRate;
        }
        mTvMin.setText(String.valueOf(totalTime));

        // Cleared again to an empty string in onDestroy.
        WebRtc2SipInterface.setSipRoomID(mRoomID);

        // Only outgoing calls record a history entry and play ringback; incoming calls skip both.
        if ("out".equals(mDirection)) {
            //保存通话记录
            mPresenter.savePhoneRecord(mId, countryCode, countryName, iso, phone, mRoomID);
            soundpool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // A loop count of -1 repeats the sample until it is paused; the returned
                    // stream id is kept so connectedCall and onDestroy can pause it.
                    mRingbackStream = soundPool.play(sampleId, 1, 1, 1, -1, 1);
                }
            });
        }

    }


    /**
     * 通话中多媒体初始化
     */
    private void initMusic() {
        // The test is strictly greater than LOLLIPOP, so API 21 itself takes the legacy
        // constructor below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(5);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundpool = builder.build();
        } else {
            soundpool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        }

        // 加载音频资源返回一个音频流形声音ID 用于上面播放使用 返回音频ID int
        soundmap.put(1, soundpool.load(this, R.raw.ringtone28, 1));
    }

    private void startMusic(int index) {
        // Plays the sample stored under index on an endless loop; only key 1 is filled, by
        // initMusic.
        soundpool.play(soundmap.get(index), 1, 1, 0, -1, 1);
    }


    private KeyguardManager mKeyguardManager = null;
    private KeyguardManager.KeyguardLock mKeyguardLock = null;

    /**
     * 屏幕唤醒，亮屏方法
     */
    @SuppressWarnings("deprecation")
    private void openKeyguardLock() {
        // 唤醒屏幕
        int wakelockTypes = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, even if it was off.
        PowerManager.WakeLock wakeLock = mPowerManager.newWakeLock(wakelockTypes, "wakeLock");
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard lock is kept in a field so onDestroy can re-enable the keyguard.
        mKeyguardLock = mKeyguardManager.newKeyguardLock("");
        mKeyguardLock.disableKeyguard(); // 解锁
        // Released right away: the wake-up has already happened, and FLAG_KEEP_SCREEN_ON, set
        // before this call, keeps the screen on afterwards.
        wakeLock.release();
    }

    /**
     * 屏幕常亮，防误触方法
     */
    @SuppressWarnings("deprecation")
    private void preventTouch() {
        // Where the platform supports it, the proximity wake lock lets the system blank the screen
        // while the phone is held to the ear; it stays held until onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mPowerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "CALL_ACTIVITY#" + getClass().getName());
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            // Fallback that dims the window by hand from proximity readings; the listener is
            // registered in onResume and removed in onPause and onDestroy.
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            defaultScreenBrightness = attributes.screenBrightness;
            mSensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                        float[] values = sensorEvent.values;
                        if (values.length > 0) {
                            // Only an exact reading of 0 counts as near; any other value restores
                            // the saved brightness.
                            if (values[0] == 0.0) {
                                LogUtils.d("", "贴近手机");
                                attributes.screenBrightness = 0F;
                                isProximity = true;
                            } else {
                                LogUtils.d("", "远离手机");
                                attributes.screenBrightness = defaultScreenBrightness;
                                isProximity = false;
                            }
                            // The same attributes object is changed and reapplied each time, so
                            // brightness follows the latest reading.
                            getWindow().setAttributes(attributes);
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {
                }
            };
            List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_PROXIMITY); // 获取距离传感器类型
            // With no proximity sensor, mProximitySensor stays null.
            if (sensorList.size() > 0) {
                mProximitySensor = sensorList.get(0); // 获取默认的距离传感器
            }
        }
    }


    /**
     * Runs only after agreePermission reports that audio permission was granted.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        joinChannel();
    }

    private void initializeAgoraEngine() {
        LogUtils.d("", "初始化");
        try {
            String agora_app_id = WebRtc2SipInterface.getAgoraAppId();
            LogUtils.d("ConversationActivity", "agora_app_id  = " + agora_app_id);
            // With no app id the method returns and leaves mRtcEngine null, so joinChannel, the
            // speaker and mute toggles, and leaveChannel all do nothing.
            if (TextUtils.isEmpty(agora_app_id)) {
                LogUtils.d("ConversationActivity", "agora_app_id is null");
                return;
            }
            mRtcEngine = RtcEngine.create(getBaseContext(), agora_app_id, mRtcEventHandler);
            if (mRtcEngine != null) {
                // Audio starts on the earpiece, and the hands-free toggle switches the
                // speakerphone on later. The broadcaster role in a live-broadcasting channel is
                // what lets this side send audio.
                mRtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
                mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD, 0);
                mRtcEngine.setLogFilter(Constants.LOG_FILTER_OFF);
                mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                mRtcEngine.setInEarMonitoringVolume(1);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            // Any creation or setup error is logged and rethrown as an unchecked exception, so it
            // is not swallowed.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }


    private void joinChannel() {

        if (!TextUtils.isEmpty(mRoomID) && null != mRtcEngine) {
            LogUtils.d("", "加入频道");
            // Joins with no token, the room id as channel name, and uid 0, which lets the SDK
            // assign a uid.
            mRtcEngine.joinChannel(null, mRoomID, "Extra Optional Data", 0);
        }
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            LogUtils.d("", "离开频道");
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * Returns true when the permission is already granted; otherwise it starts the system request
     * and returns false, and the outcome arrives through the activity's permission-result callback
     * rather than here.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mSensorEventListener is set only in the fallback branch of preventTouch, so this is
        // skipped when the proximity wake lock is used or the sensor option is off.
        if (mSensorEventListener != null) {
            // 为距离传感器注册監听器
            mSensorManager.registerListener(mSensorEventListener, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    private long delay = 2000;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hangup:
                // Debounce: delay holds the time of the last accepted tap and starts at 2000, so
                // the first tap always passes. A tap at 10000 ms sets delay to 10000; another tap
                // at 11500 gives 1500, which is not over 2000, so it is ignored.
                if (System.currentTimeMillis() - delay > 2000) {
                    delay = System.currentTimeMillis();
                    // Errors while disconnecting or updating the record are only printed, so the
                    // end screen still opens and this screen still finishes.
                    try {
                        WebRtc2SipInterface.sipDisconnect(mCaller, mCallee, mCallType, mIsSip, mRoomID, mDirection);
                        mPresenter.updatePhoneRecord(mId, mCallTimeMillis, mRoomID, mRate);
                        EventBus.getDefault().post(new UpdatePhoneBean());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, EndCallActivity.class);
                    intent.putExtra("isConnected", isConnected);
                    intent.putExtra("roomId", mRoomID);
                    startActivity(intent);
                    // finish leads to onDestroy, which stops the timer and releases the engine and
                    // sound.
                    finish();
                }
                break;
            case R.id.iv_handsfree:
                onHandsFreeClicked();
                break;
            case R.id.iv_mute:
                onLocalAudioMuteClicked();
                break;
            default:
                break;
        }

    }

    public void onHandsFreeClicked() {
        if (mRtcEngine != null) {
            // Toggles only once the engine exists; before the engine is created, a tap leaves both
            // the flag and the icon unchanged.
            isHandsFree = !isHandsFree;
            mRtcEngine.setEnableSpeakerphone(isHandsFree);

            int res = isHandsFree ? R.mipmap.speakeron : R.mipmap.speaker;
            mIvHandsFree.setImageResource(res);
        }
    }

    public void onLocalAudioMuteClicked() {
        if (mRtcEngine != null) {
            // Mutes only the outgoing stream; the icon is set from the new flag, so it matches
            // what was sent to the engine.
            mMuted = !mMuted;
            mRtcEngine.muteLocalAudioStream(mMuted);
            int res = mMuted ? R.mipmap.muteon : R.mipmap.mute;
            mIvMute.setImageResource(res);
        }

    }




    /**
     * sip 通话结果消息监听
     */
    private String mConnectCode;

    @Override
    public void onReceiveMessage(String msg) {
        Log.e("----msg----", "" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // A body that is not valid JSON throws JSONException, which is printed, and the
            // message is dropped.
            JSONObject jsonObject = new JSONObject(msg);
            String msgTag = JSONUtil.getString(jsonObject, "msgtag", "");
            String roomID = JSONUtil.getString(jsonObject, "roomID", "");
            mConnectCode = JSONUtil.getString(jsonObject, "code", "");
            // Messages for another room are dropped; while this activity has no room id of its
            // own, it accepts any room.
            if (TextUtils.isEmpty(mRoomID) || mRoomID.equals(roomID)) {
                // Ringing tags, and sip_connected_res below, are recognised but need no action
                // here.
                if ((EnumKey.MsgTag.sip_ringing.toString().equals(msgTag)) || (EnumKey.MsgTag.sip_ringing_res.toString().equals(msgTag))) {
                } else if (EnumKey.MsgTag.sip_connected.toString().equals(msgTag)) {
                    if (!isConnected) {
                        LogUtils.d("", "--------通话连接------------");
                        isConnected = true;
                        LogUtils.d("", "检查权限");
                        // RxPermissions needs a live activity; if the activity has been destroyed
                        // by the time this runs, the exception is caught and only logged, and the
                        // channel is not joined.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mPresenter.checkPermission(new RxPermissions(ConversationActivity.this));
                                } catch (Exception e) {
                                    LogUtils.d("", " Activity has been destroyed");
                                    LogUtils.d("", "'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference");
                                }
                            }
                        });
                    }
                    // Runs for every sip_connected message, not just the first; repeats are
                    // harmless because startCountTime starts the timer only once.
                    connectedCall();
                } else if (EnumKey.MsgTag.sip_connected_res.toString().equals(msgTag)) {

                } else if (!isFinishing() && (EnumKey.MsgTag.sip_cancel.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_cancel_res.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_rejected.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_rejected_res.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_disconnected.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_disconnected_res.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_no_response.toString().equals(msgTag))) {
                    // An end tag updates the record and posts the refresh event, unless this screen
                    // has ended the call already and is finishing. Only the non-_res tags open
                    // EndCallActivity; the _res tags just close this screen.
                    runOnUiThread(() -> mPresenter.updatePhoneRecord(mId, mCallTimeMillis, mRoomID, mRate));
                    EventBus.getDefault().post(new UpdatePhoneBean());
                    if (EnumKey.MsgTag.sip_cancel.toString().equals(msgTag) ||
                            EnumKey.MsgTag.sip_rejected.toString().equals(msgTag) ||
                            EnumKey.MsgTag.sip_disconnected.toString().equals(msgTag) ||
                            EnumKey.MsgTag.sip_no_response.toString().equals(msgTag)) {
                        Intent intent = new Intent(this, EndCallActivity.class);
                        intent.putExtra("isConnected", isConnected);
                        intent.putExtra("roomId", mRoomID);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startCountTime() {
        // Only the first call creates and posts the runnable, with no delay, so its first run
        // already counts 1000 ms.
        if (mTimeRunnable == null) {
            mTimeRunnable = new TimeRunnable();
            mHandler.postDelayed(mTimeRunnable, 0);
        }
    }

    /**
     * Joining the channel waits for this result. A refusal hangs up and ends the call screen.
     */
    @Override
    public void agreePermission(boolean has) {
        if (has) {
            initAgoraEngineAndJoinChannel();
        } else {
            ToastUtil.shortShow("No permission for RECORD_AUDIO");
            WebRtc2SipInterface.sipDisconnect(mCaller, mCallee, mCallType, mIsSip, mRoomID, mDirection);
            finish();
        }

    }

    private void onRemoteUserLeft(final int uid, final int reason) {
        // Masking with 0xFFFFFFFFL prints the uid as unsigned: uid -1 is shown as 4294967295.
        final String msg = String.format(Locale.US, "user %d left %d", (uid & 0xFFFFFFFFL), reason);
        LogUtils.d("", msg);
    }

    private void onRemoteUserVoiceMuted(final int uid, final boolean muted) {
        // Uses the same unsigned uid formatting as onRemoteUserLeft.
        final String msg = String.format(Locale.US, "user %d muted or unmuted %b", (uid & 0xFFFFFFFFL), muted);

        LogUtils.d("", msg);
    }

    /**
     * Order matters here. The timer stops first so mCallTimeMillis stops changing. updateCallFailData
     * reads isConnected before it is reset below. The channel is left before the engine is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                // Releasing only a held lock avoids the exception that releasing an unheld wake
                // lock raises.
                mWakeLock.release();
            }
            mWakeLock = null;
        }
        if (mPowerManager != null) {
            mPowerManager = null;
        }
        if (mKeyguardLock != null) {
            // Undoes the disableKeyguard call made in openKeyguardLock.
            mKeyguardLock.reenableKeyguard();
        }
        if (soundpool != null) {
            soundpool.pause(mRingbackStream);
            soundpool.release();
        }
        mPresenter.updateCallFailData(isConnected);
        WebRtc2SipInterface.setSipRoomID("");
        leaveChannel();
        if (mRtcEngine != null) {
            LogUtils.d("", "通话页面关闭");
            // destroy is static and frees the engine instance; the field is then cleared so later
            // null checks see no engine.
            RtcEngine.destroy();
            mRtcEngine = null;
            isConnected = false;
        }
        AppCache.getInstance().setSyncMenuTime(0);
        super.onDestroy();
    }


    @Override
    protected int getLayout() {
        // This layout must contain every id named by the @BindView fields, because the binding
        // requires each of those views.
        return R.layout.activity_conversation;
    }


}
