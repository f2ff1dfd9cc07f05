/*
 * Shows a queued car-wash order while the app waits, over a raw TCP socket, for the machine to
 * take the car. initView reads the saved coordinates, starts the alert sound, asks for the machine
 * info of the order and builds the main-thread handler. initData loads the user's car list and
 * opens the socket on a background thread. A ReadThread passes each chunk it reads to
 * mMainHandler, where the reply code either moves on to the wash or stop-car page, offers to move
 * or cancel the order, or reports a plate mismatch; each of those three paths first stops the
 * heartbeat, the reader, the socket and the sound. heartBeatRunnable writes through sendMsg every
 * two seconds and reconnects when the socket is gone, while Retrofit requests change, cancel or
 * scan-open the order.
 */
package com.galralin.cartwash.activity;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.LocationInfo;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.bean.ScanOrderOpenInfo;
import com.galralin.cartwash.dialog.PhoneCallDialog;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.SharedPreferencesUtil;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.longsh.optionframelibrary.OptionCenterDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 已经排队成功，等待洗车页面
 */

public class MainWashCarOrderActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;
    @BindView(R.id.tv_queue)
    TextView tv_queue;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_detection_carNo)
    TextView tv_detection_carNo;
    @BindView(R.id.tv_update_carNo)
    TextView tvUpdateCarNo;
    /**
     * Starts as the intent extra, then setCarWashDetails replaces it with the machine info's
     * device number; it goes into next-page intents and the scan-open request.
     */
    private String device_no;//设备号
    private String order_no;//订单编号
    /**
     * Request code for both scan launches (type "0" from the button, "1" from the plate dialog);
     * onActivityResult tells their outcomes apart only by the returned barCode text.
     */
    private static final int REQUEST_SCAN = 0;//扫码
    private LocationInfo locationInfo;//洗车机信息
    /**
     * Filled by getMyCarLoveList with the server cars followed by one placeholder whose plate is
     * the add-new label; the option dialog's positions index this list directly, so its order must
     * match the labels shown.
     */
    private List<MyCarLoveInfo> CarList = new ArrayList<>();//爱车列表
    /**
     * Prepared asynchronously in initView and started when ready; paused whenever the page leaves
     * for another step and released in onDestroy, after which it cannot be used.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();//播放语音
    private String Latitude;//纬度
    private String Longitude;
    /**
     * Stays 0 until the machine info arrives, so a start message received before that leads to the
     * wash page rather than the stop-car page.
     */
    private int Stop_check;//停车标识，0不是停车
    /**
     * Weak reference to the current connection, replaced by every initSocket; null until the first
     * connect succeeds. sendMsg and the heartbeat read through it, so a collected socket is
     * treated like a closed one.
     */
    private WeakReference<Socket> mSocket;
    private ExecutorService mThreadPool;
    /**
     * Reader of the current socket; each initSocket replaces it with a new thread.
     */
    private ReadThread mReadThread;
    /**
     * Built in initView on the main thread, so the replies it handles can touch views and show
     * dialogs.
     */
    private Handler mMainHandler;
    /**
     * Last text read, written on the reader thread.
     */
    private String reponse;
    /**
     * Created with the activity on the main thread, so runnables posted to it from any thread,
     * such as the first heartbeat from InitSocketThread, run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Plate from the latest mismatch message, kept so a scan result of "1" can show the same
     * mismatch dialog again.
     */
    private String car_no = "";//车牌号，用于判断
    private static final long HEART_BEAT_RATE = 2 * 1000;//每隔2秒进行一次对长连接的心跳检测
    /**
     * Time of the last successful write, set by sendMsg on a pool thread and read by the
     * heartbeat; starting at 0 makes the first heartbeat always send.
     */
    private long sendTime = 0L;

    @Override
    protected int getLayoutId() {
        // Window flags are set here, before the layout is inflated, so the waiting page keeps the
        // screen on and can appear over the lock screen while the alert plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // API 27 added setShowWhenLocked as the replacement for the window flag, so older versions
        // still use the flag.
        if (Build.VERSION.SDK_INT < 27) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }
        return R.layout.activity_car_wash_order;
    }

    @Override
    public void initView() {
        super.initView();
        // Empty strings when nothing was saved; both are sent only with the scan-open request.
        Latitude = (String) SharedPreferencesUtil.getParam(this, "latitude", "");
        Longitude = (String) SharedPreferencesUtil.getParam(this, "longitude", "");
        try {
            // If setDataSource throws, preparation is skipped and no sound plays, but the page
            // continues; the prepared listener below is what starts playback after prepareAsync
            // finishes.
            mediaPlayer.setDataSource("https://media.carwash.example/public/mp3/warning1.mp3");
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();//异步准备完成后开始播放
            }
        });
        tv_common_title_name.setText("洗车订单");
        // order_no from the intent is the key of every request and of the heartbeat text.
        device_no = getIntent().getStringExtra("device_no");
        order_no = getIntent().getStringExtra("order_no");
        // Sent before the socket opens; its reply fills the page and sets Stop_check and
        // device_no.
        getQueueDeviceInformationRequest();
        // Each sendMsg write runs on a pooled thread because Android refuses network calls on the
        // main thread.
        mThreadPool = Executors.newCachedThreadPool();
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://收到服务器消息
                        String reponse = (String) msg.obj;
                        System.out.println("收到服务器发送来的消息>：" + reponse);
                        // Replies are comma separated with the code first; for example "19,X"
                        // gives split[0] "19" and split[1] "X".
                        String split[] = reponse.split(",");
                        if (!StringUtil.isEmpty(reponse)) {
                            // The heartbeat is removed before the socket closes so it does not
                            // notice the closed socket and reconnect; the next page is then chosen
                            // by Stop_check.
                            if (split[0].equals("5")) {//开启服务
                                mHandler.removeCallbacks(heartBeatRunnable);
                                mReadThread.release();
                                releaseLastSocket(mSocket);
                                mediaPlayer.pause();
                                if (Stop_check == 0) {
                                    Intent intent = new Intent(MainWashCarOrderActivity.this, MainCarWashStartActivity.class);
                                    intent.putExtra("device_no", device_no);
                                    intent.putExtra("order_no", order_no);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The stop-car page can open while the phone is locked, so the
                                    // screen is switched on first.
                                    wakeUpAndUnlock(MainWashCarOrderActivity.this);
                                    Intent intent = new Intent(MainWashCarOrderActivity.this, MainStopCarActivity.class);
                                    intent.putExtra("device_no", device_no);
                                    intent.putExtra("order_no", order_no);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (split[0].equals("3")) {//所在网点和下单网点不一致
                                // This device number, from the message, shadows the field and is
                                // what updateOrder sends and passes on.
                                final String device_no = split[1];
                                mHandler.removeCallbacks(heartBeatRunnable);
                                mReadThread.release();
                                releaseLastSocket(mSocket);
                                mediaPlayer.pause();
                                // The dialog cannot be dismissed, so the user must either cancel
                                // the order or move it to the reported machine.
                                new AlertDialog.Builder(MainWashCarOrderActivity.this)
                                        .setTitle("提示")
                                        .setMessage("您所在网点和下单网点不一致，需要在当前网点下单吗？")
                                        .setCancelable(false)
                                        .setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog1, int which) {
                                                orderDeleteRequest();
                                                dialog1.dismiss();
                                            }
                                        })
                                        .setPositiveButton("更改订单", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog1, int which) {
                                                updateOrder(device_no);
                                                dialog1.dismiss();
                                            }
                                        })
                                        .create().show();
                            } else if (split[0].equals("19")) {//车牌号识别错误
                                // Kept in the field as well as passed on, so a later scan result
                                // can rebuild this dialog.
                                car_no = split[1];
                                mHandler.removeCallbacks(heartBeatRunnable);
                                mReadThread.release();
                                releaseLastSocket(mSocket);
                                mediaPlayer.pause();
                                CarNoError(car_no);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 点亮屏幕
     *
     * @param context
     */
    public static void wakeUpAndUnlock(Context context) {
        // Disables the keyguard and acquires a wake lock with ACQUIRE_CAUSES_WAKEUP to switch the
        // screen on, releasing it at once; FLAG_KEEP_SCREEN_ON then keeps the screen lit while
        // this page is shown.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = km.newKeyguardLock("unLock");
        //解锁
        keyguardLock.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();
    }

    @Override
    public void initData() {
        super.initData();
        // OR-ing the underline flag into the existing paint flags keeps the others set.
        tvUpdateCarNo.getPaint().setFlags(tvUpdateCarNo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        getMyCarLoveList();
        // The connection is opened off the main thread, where a network call would be refused.
        new InitSocketThread().start();
    }

    /**
     * Runs on InitSocketThread; the Socket constructor blocks until connected or throws, and only
     * after success are the reader started and the first heartbeat posted, 500 ms later.
     */
    private void initSocket() throws UnknownHostException, IOException {
        Socket socket = new Socket(ApiService.TcpHost, ApiService.TcpPort);
        System.out.println("服务是否链接成功>" + socket.isConnected());
        mSocket = new WeakReference<Socket>(socket);
        mReadThread = new ReadThread(socket);
        mReadThread.start();
        mHandler.postDelayed(heartBeatRunnable, 500);
    }

    /**
     * Appends "\r\n" to each message and writes it on a pool thread; if the socket is gone, closed
     * or input-shut the message is dropped silently, and sendTime moves only after a write that
     * did not throw.
     */
    public void sendMsg(final String msg) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Socket socket = mSocket.get();
                if (socket != null && !socket.isClosed() && !socket.isInputShutdown()) {
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        outputStream.write((msg + "\r\n").getBytes());
                        outputStream.flush();
                        sendTime = System.currentTimeMillis();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the socket until it closes, its input is shut, the peer ends the stream or release
     * clears isStart.
     */
    public class ReadThread extends Thread {
        private WeakReference<Socket> mWeakSocket;
        private boolean isStart = true;

        public ReadThread(Socket socket) {
            mWeakSocket = new WeakReference<Socket>(socket);
        }

        /**
         * Closing the socket also ends a read that is blocked, because the read then throws and
         * the loop exits.
         */
        public void release() {
            isStart = false;
            releaseLastSocket(mWeakSocket);
        }

        @Override
        public void run() {
            super.run();
            Socket socket = mWeakSocket.get();
            if (null != socket) {
                try {
                    InputStream is = socket.getInputStream();
                    // A reply longer than 4096 bytes arrives over more than one read.
                    byte[] buffer = new byte[4096];
                    int length = 0;
                    while (!socket.isClosed() && !socket.isInputShutdown()
                            && isStart) {
                        // read blocks until data arrives; -1 means the server closed the stream.
                        if ((length = is.read(buffer)) != -1) {
                            if (length > 0) {
                                // Each read chunk is handled as one whole message, and trim drops
                                // the trailing "\r\n". The text goes with the message, since the
                                // next read may replace the field before the main thread gets it.
                                reponse = (new String(Arrays.copyOf(buffer, length))).trim();
                                Log.i("送来的消息", "收到服务器发送来的消息：" + reponse);
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = reponse;
                                // Hands the text to the main thread, where the reply codes are
                                // acted on.
                                mMainHandler.sendMessage(message);
                            }
                        } else {//连接已断开
                            break;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
                // However the loop ends, the socket is closed, so the heartbeat sees the link gone.
                releaseLastSocket(mWeakSocket);
            }
        }
    }

    /**
     * Runs on the main thread through mHandler; for example, with the last write at 0 ms it only
     * reposts itself at 1500 ms and sends at 2000 ms or later.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                // For an order number "A1" the heartbeat text is "4,A1,1".
                String s = "4" + "," + order_no + "," + "1";
                sendMsg(s);
                Socket socket = mSocket.get();
                // The socket state is read right after sendMsg queues the write, so it reflects
                // the last write. A closed, output-shut or already collected socket is dropped and a
                // fresh InitSocketThread connects again, which posts its own heartbeat, so this one
                // is not posted again.
                if (socket == null || socket.isClosed() || socket.isOutputShutdown()) {
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mReadThread.release();
                    releaseLastSocket(mSocket);
                    new InitSocketThread().start();
                    Log.i("发送的消息", "发送到服务器消息" + s);
                    return;
                }
            }
            // Reposting here keeps the check running every HEART_BEAT_RATE until a reply handler,
            // the scan result or onDestroy removes it.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Exceptions from connecting are only printed and the thread ends; the heartbeat is started
     * only by a connect that succeeded.
     */
    class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                initSocket();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放资源
     *
     * @param mSocket
     */

    private void releaseLastSocket(WeakReference<Socket> mSocket) {
        // Accepts a null reference, a collected socket or one already closed, so calling it twice
        // on the same socket is harmless; an IOException from close is only printed.
        try {
            if (null != mSocket) {
                Socket sk = mSocket.get();
                if (sk != null && !sk.isClosed()) {
                    sk.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据
     */
    private void setCarWashDetails() {
        // Called only after a successful machine-info reply, so locationInfo is set here.
        tv_title.setText(locationInfo.getTitle());//设置洗车机名字
        tv_car_no.setText(locationInfo.getCar_no());//车牌号
        // The queue count gets the "人" suffix, so 3 is shown as "3人".
        tv_queue.setText(locationInfo.getQueue() + "人");//排队人数
        tv_adress.setText(locationInfo.getAddress());//洗车机详细地址
        tv_add_time.setText(locationInfo.getAdd_time());//下单时间
        // Replaces the device number from the intent with the server's.
        device_no = locationInfo.getDevice_no();
        Stop_check = locationInfo.getStop_check();
        // An auto_open of 1 shows the plate-recognition button, which opens the customer-service
        // call dialog; any other value hides it.
        if (locationInfo.getAuto_open() == 1) {//开启车牌识别开车
            tv_detection_carNo.setVisibility(View.VISIBLE);
        } else {
            tv_detection_carNo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.common_iv_back, R.id.tv_order_cancle, R.id.tv_detection_carNo,
            R.id.tv_route, R.id.tv_scan_open, R.id.tv_update_carNo})
    @Override
    public void onClick(View v) {
        // Back and cancel both only ask for confirmation; the order is cancelled in dialogConfirm.
        switch (v.getId()) {
            case R.id.common_iv_back://返回
            case R.id.tv_order_cancle://取消订单
                dialogConfirm();
                break;
            case R.id.tv_detection_carNo://车牌识别
                // The stored service number, empty if none was saved.
                final String Kfphone = (String) SharedPreferencesUtil.getParam(this, "Kfphone", "");
                final PhoneCallDialog phoneCallDialog = new PhoneCallDialog(this, Kfphone, R.style.dialog);//在线客服
                phoneCallDialog.show();
                phoneCallDialog.setDialogViewListener(new PhoneCallDialog.DialogViewListener() {

                    @Override
                    public void onListSureClick(View view, String content) {
                        // ACTION_DIAL only fills the dialer with the number, so it needs no call
                        // permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Kfphone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        phoneCallDialog.cancel();
                    }
                });
                break;
            case R.id.tv_route://洗车机位置
                // locationInfo stays null until the machine info arrives, and stays null if that
                // request fails.
                if (locationInfo != null) {
                    Intent intent = new Intent(MainWashCarOrderActivity.this, MainCarWashAdressActivity.class);
                    intent.putExtra("locationInfo", locationInfo);
                    startActivity(intent);
                } else {
                    ToastUtil.shortToast(this, "信息错误");
                }
                break;
            case R.id.tv_scan_open://扫码开门
                // Both camera and storage must already be granted; this path only shows a toast
                // and does not ask for them.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)) {//已经授权
                    // The socket stays open while scanning; onActivityResult restarts it when the
                    // scan is cancelled or invalid.
                    startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("type", "0"), REQUEST_SCAN);
                } else {
                    ToastUtil.shortToast(this, "请手动开启相机权限");
                }
                break;
            case R.id.tv_update_carNo:
                // Labels follow CarList order, with the add-new placeholder last.
                ArrayList<String> lists = new ArrayList<>();
                for (MyCarLoveInfo carLoveInfo : CarList) {
                    lists.add(carLoveInfo.getCar_no());
                }
                OptionCenterDialog optionCenterDialog = new OptionCenterDialog();
                optionCenterDialog.show(this, lists);
                optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is the index in CarList; the add-new entry opens plate
                        // input with request 111, whose result 200 reloads the list.
                        if (CarList.get(position).getCar_no().equals("添加新车牌")) {
                            Intent intent = new Intent(MainWashCarOrderActivity.this, CarnoInputActivity.class);
                            intent.putExtra("typeString", "99");
                            startActivityForResult(intent, 111);
                        } else {
                            updateCarNo(CarList.get(position).getCar_no());
                        }
                        optionCenterDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 更改订单车牌信息
     */
    private void updateCarNo(final String carNo) {
        // On code "0" only the shown plate changes; the page keeps waiting.
        showWaitDialog();
        RetrofitClient.getInstance().postUpdateCarNo(order_no, carNo, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                if (result.getCode().equals("0")) {//成功
                    tv_car_no.setText(carNo);
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                } else {
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取我的爱车
     */
    private void getMyCarLoveList() {
        // Adds to CarList instead of replacing it, so a reload must clear the list first, as
        // onActivityResult does; two server cars, for example, give three entries with the
        // placeholder last.
        RetrofitClient.getInstance().postMyCarLoveList(new BaseSubscriber<HttpResponse<List<MyCarLoveInfo>>>() {

            @Override
            public void onNext(HttpResponse<List<MyCarLoveInfo>> result) {
                LogUtil.printJson(new Gson().toJson(result), "爱车信息");
                if (result.getCode().equals("0")) {//成功
                    List<MyCarLoveInfo> content = result.getData();
                    MyCarLoveInfo info = new MyCarLoveInfo();
                    info.setCar_no("添加新车牌");
                    CarList.addAll(content);
                    CarList.add(info);
                } else {
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }
        });
    }

    /**
     * The current plate is the one the page shows, empty if the machine info could not be read.
     */
    private void CarNoError(final String car_no) {
        // Cannot be dismissed; "修改车牌" sends the recognized plate through updateOrderCar, and
        // "扫码开门" starts a scan with type "1".
        new AlertDialog.Builder(this)
                .setTitle("车牌有问题")
                .setMessage("当前车牌：" + tv_car_no.getText() + "\n" + "识别车牌：" + car_no + "\n" + "识别错误，请点击扫码开门" + "\n" + "输入错误，请点击修改车牌")
                .setCancelable(false)
                .setNegativeButton("修改车牌", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateOrderCar(order_no, car_no);
                    }
                })
                .setPositiveButton("扫码开门", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ((ContextCompat.checkSelfPermission(MainWashCarOrderActivity.this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MainWashCarOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED)) {//已经授权
                            startActivityForResult(new Intent(MainWashCarOrderActivity.this, CaptureActivity.class).putExtra("type", "1"), REQUEST_SCAN);
                        } else {
                            ToastUtil.shortToast(MainWashCarOrderActivity.this, "请手动开启相机权限");
                        }
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both scan launches share REQUEST_SCAN, so the barCode text decides the branch: text
        // containing "dogeye" starts the scan-open request, "1" shows the mismatch dialog again,
        // "0" means the user cancelled, and anything else is invalid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN) {
            Bundle b = data.getExtras();
            String scanResult = b.getString("barCode");
            Log.e("scanResult>>", scanResult);
            if (scanResult.contains("dogeye")) {
                initDataScanResult();
            } else if (scanResult.equals("1")) {
                // Uses the plate stored from the last mismatch message, empty if none came.
                CarNoError(car_no);
            } else if (scanResult.equals("0")) {
                ToastUtil.shortToast(this, "用户取消扫码");
                // The connection is started again so the page goes on waiting for server messages.
                // The scan button leaves the old one open, so it and its heartbeat are stopped first.
                mHandler.removeCallbacks(heartBeatRunnable);
                releaseLastSocket(mSocket);
                new InitSocketThread().start();
            } else {
                ToastUtil.shortToast(this, "二维码无效,请重试");
                // An invalid code also restarts the connection so the page keeps waiting for the
                // machine.
                mHandler.removeCallbacks(heartBeatRunnable);
                releaseLastSocket(mSocket);
                new InitSocketThread().start();
            }
        }
        // Result 200 from plate input (request 111) means a plate may have been added, so the list
        // is rebuilt from the server.
        if (resultCode == 200 && requestCode == 111) {
            CarList.clear();
            getMyCarLoveList();
        }
    }

    /**
     * Updates the order's plate; on code "0" it moves on by Stop_check, and any other code cancels
     * the order.
     */
    private void updateOrderCar(final String order_no, final String carNo) {
        showWaitDialog();
        RetrofitClient.getInstance().postUpdateOrderCar(order_no, carNo, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                if (result.getCode().equals("0")) {//成功
                    if (Stop_check == 0) {
                        Intent intent = new Intent(MainWashCarOrderActivity.this, MainCarWashStartActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(MainWashCarOrderActivity.this, MainStopCarActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    orderDeleteRequest();
                }
            }
        });
    }

    /**
     * Moves the order to the machine reported by a code-3 message; success continues on that
     * device by Stop_check, and any other code cancels the order.
     */
    private void updateOrder(final String device_no) {
        showWaitDialog();
        RetrofitClient.getInstance().postUpdateOrder(order_no, device_no, new BaseSubscriber<HttpResponse>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                if (result.getCode().equals("0")) {//成功
                    if (Stop_check == 0) {
                        Intent intent = new Intent(MainWashCarOrderActivity.this, MainCarWashStartActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(MainWashCarOrderActivity.this, MainStopCarActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    orderDeleteRequest();
                }
            }
        });
    }

    /**
     * 订单取消
     */
    private void orderDeleteRequest() {
        // Codes "0" and "1" both end the page with result 200 for the caller; any other code only
        // shows the message and the page stays.
        showWaitDialog();
        RetrofitClient.getInstance().postQueueDelete(order_no, new BaseSubscriber<HttpResponse>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                if (result.getCode().equals("0")) {//成功
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, "取消订单成功");
                    mediaPlayer.pause();
                    setResult(200);
                    finish();
                } else if (result.getCode().equals("1")) {
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                    mediaPlayer.pause();
                    setResult(200);
                    finish();
                } else {
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取洗车机信息
     */
    private void getQueueDeviceInformationRequest() {
        // On code "0" stores the machine info and fills the page; otherwise locationInfo stays
        // null.
        showWaitDialog();
        RetrofitClient.getInstance().postQueueDeviceInformation(order_no, new BaseSubscriber<HttpResponse<LocationInfo>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<LocationInfo> result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                if (result.getCode().equals("0")) {//成功
                    locationInfo = result.getData();
                    setCarWashDetails();
                } else {
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * On code "0" it picks the next page by Stop_check; any other code closes only the wait dialog
     * and shows nothing.
     */
    private void isDeduction() {
        showWaitDialog();
        RetrofitClient.getInstance().postIsDeduction(order_no, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                if (result.getCode().equals("0")) {//成功
                    if (Stop_check == 0) {//不是停车，开始洗车
                        Intent intent = new Intent(MainWashCarOrderActivity.this, MainCarWashStartActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    } else {//停车，进行停车
                        Intent intent = new Intent(MainWashCarOrderActivity.this, MainStopCarActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 扫码获取数据
     */
    private void initDataScanResult() {
        // Sends the device, order and saved coordinates; the next page then uses the order and
        // device numbers from the reply, not the fields.
        showWaitDialog();
        RetrofitClient.getInstance().postOrderScanOpen(device_no, order_no, Latitude, Longitude, new BaseSubscriber<ScanOrderOpenInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainWashCarOrderActivity.this, e.message);
            }

            @Override
            public void onNext(ScanOrderOpenInfo result) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(result), "订单生成以后扫码开门");
                if (result.getCode().equals("0")) {
                    // Only a data value of "order" saves the device type and acts on cmd_code: "1"
                    // opens the stop-car page and "2" the wash page; other values leave this page
                    // open.
                    if (result.getData().equals("order")) {
                        SharedPreferencesUtil.setParam(MainWashCarOrderActivity.this, "deviceKind", result.getDevice_type());
                        switch (result.getCmd_code()) {
                            case "1":
                                Intent intent = new Intent(MainWashCarOrderActivity.this, MainStopCarActivity.class);
                                intent.putExtra("order_no", result.getOrder_no());
                                intent.putExtra("device_no", result.getDevice_no());
                                startActivity(intent);
                                finish();
                                break;
                            case "2":
                                Intent intentWash = new Intent(MainWashCarOrderActivity.this, MainCarWashStartActivity.class);
                                intentWash.putExtra("order_no", result.getOrder_no());
                                intentWash.putExtra("device_no", result.getDevice_no());
                                startActivity(intentWash);
                                finish();
                                break;
                        }
                    }
                } else {
                    ToastUtil.shortToast(MainWashCarOrderActivity.this, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        dialogConfirm();
    }

    /**
     * 提示框
     */
    private void dialogConfirm() {
        // The confirm button cancels the order and the other button only closes the dialog;
        // touches outside do not close it.
        AlertDialog dialog = DialogHelp.getConfirmDialog(this, "提示", "是否取消此订单", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                orderDeleteRequest();
                dialog.cancel();
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The heartbeat is removed before the socket closes so it cannot reconnect after the page
        // is gone; closing the socket also ends the reader's blocked read.
        mHandler.removeCallbacks(heartBeatRunnable);
        releaseLastSocket(mSocket);
        mediaPlayer.release();
    }
}
