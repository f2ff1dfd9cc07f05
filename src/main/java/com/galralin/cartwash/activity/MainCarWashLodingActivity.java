/*
 * Runs the in-progress wash screen for one order. It reads the device and order numbers from the
 * launching intent, plays an audio cue once it is prepared, and moves a progress bar up one
 * percent every three seconds until it holds at 95. It also asks the server whether the machine
 * started, retrying before it offers to open the door. At the same time a worker thread opens a
 * TCP socket: ReadThread posts each chunk it receives to mMainHandler, and heartBeatRunnable sends
 * a keep-alive line every two seconds through sendMsg and reconnects when the socket is gone. A
 * leading field of 2 or 8 in a server message stops the heartbeat, the reader, the socket and the
 * timer, then opens the success or failure screen.
 */
package com.galralin.cartwash.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.ActivityDialogInfo;
import com.galralin.cartwash.bean.CheckRunningInfo;
import com.galralin.cartwash.bean.DeviceDetailsInfo;
import com.galralin.cartwash.bean.MyOrderInfo;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.DateUtils;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.SharedPreferencesUtil;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.BindView;

public class MainCarWashLodingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;
    @BindView(R.id.common_iv_back)
    ImageView commonIvBack;
    @BindView(R.id.im_imgurl)
    ImageView imImgurl;

    /**
     * Number of progress ticks applied so far, kept equal to the bar's value; the timer task pins
     * it at 95.
     */
    private int counter = 0;
    /**
     * Retries of checkRunning made so far. It is compared against 4, so at most five start-check
     * requests are sent: the first plus four retries.
     */
    private int checkTimes = 0;
    private String iconURL;

    private String order_no;
    private String Kfphone;

    /**
     * Current connection, replaced on each successful initSocket; the heartbeat and sendMsg read
     * the socket through this reference.
     */
    private WeakReference<Socket> mSocket;
    private ReadThread mReadThread;
    private ExecutorService mThreadPool;
    private Handler mMainHandler;
    /**
     * Last trimmed text chunk written by ReadThread and handed to the main thread inside a
     * Message.
     */
    private String reponse;
    /**
     * Heartbeat interval in milliseconds, used both as the minimum gap between sends and as the
     * re-post delay.
     */
    private static final long HEART_BEAT_RATE = 2 * 1000;
    /**
     * Time at which the last write completed. It starts at 0, so the first heartbeat always sends.
     */
    private long sendTime = 0L;
    /**
     * Bound to the main looper because it is created with the activity. It runs the heartbeat and
     * the delayed activity popup, and onDestroy clears both.
     */
    private Handler mHandler = new Handler();
    /**
     * Start of the current visible interval in epoch milliseconds; -1 (or any value <= 0) means no
     * interval is open.
     */
    private long lastPlayTime = -1;

    @Override
    protected int getLayoutId() {
        // Keeps the display awake while this window is shown, because the wash runs with no user
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_browser_progress;
    }

    @Override
    public void initView() {
        super.initView();
        // Customer-service phone read from preferences, defaulting to an empty string; it is
        // forwarded to the result screens.
        Kfphone = (String) SharedPreferencesUtil.getParam(this, "Kfphone", "");
        device_no = getIntent().getStringExtra("device_no");
        order_no = getIntent().getStringExtra("order_no");
        tv_common_title_name.setText("正在洗车中");
        commonIvBack.setVisibility(View.GONE);
        // Initial picture. It is replaced later by by.jpg or fjstart.jpg, based on the start flags
        // from checkRunning or on socket codes 17 and 18.
        iconURL = ApiService.HOST + "public/img/mina/washcar.jpg";
        Glide.with(this).load(iconURL).into(imImgurl);
        // Created before the progress task is scheduled and before any handler path calls
        // timer.cancel().
        timer = new Timer();
        try {
            mediaPlayer.setDataSource("https://api.carwash.example/public/mp3/warning3.mp3");
            // prepareAsync returns at once; playback starts in onPrepared below, on the player's
            // callback.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // These three requests run independently. getDeviceDetails fills deviceName and
        // MakeOrder_type, which the popup's recharge click reads later.
        checkRunning();
        getDeviceDetails(device_no);
        activityDialog(order_no);

        // Socket writes from sendMsg run on this pool so that network I/O stays off the main
        // thread.
        mThreadPool = Executors.newCachedThreadPool();
        // Receives what == 0x00 messages from ReadThread. The text is split on commas and the
        // first field picks the action: "2,..." leads to success, "8,..." to failure, and 17 or 18
        // swap the picture.
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x00) {
                    String reponse = (String) msg.obj;
                    System.out.println("收到服务器发送来的消息>>>：" + reponse);
                    String[] fields = reponse.split(",");
                    if (!StringUtil.isEmpty(reponse) && fields[0].equals("2")) {
                        //洗车成功
                        mHandler.removeCallbacks(heartBeatRunnable);
                        mReadThread.release();
                        releaseLastSocket(mSocket);
                        timer.cancel();
                        Intent intent = new Intent(MainCarWashLodingActivity.this, WashCarSuccessActivity.class);
                        intent.putExtra("order_no", order_no);
                        intent.putExtra("phone", Kfphone);
                        startActivity(intent);
                        finish();
                    } else if (!StringUtil.isEmpty(reponse) && fields[0].equals("8")) {
                        //洗车失败
                        mHandler.removeCallbacks(heartBeatRunnable);
                        mReadThread.release();
                        releaseLastSocket(mSocket);
                        timer.cancel();
                        Intent intent = new Intent(MainCarWashLodingActivity.this, WashCarFailureActivity.class);
                        intent.putExtra("order_no", order_no);
                        intent.putExtra("phone", Kfphone);
                        startActivity(intent);
                        finish();
                    } else if (!StringUtil.isEmpty(reponse) && fields[0].equals("17")) {
                        iconURL = ApiService.HOST + "public/img/mina/by.jpg";
                        Glide.with(MainCarWashLodingActivity.this).load(iconURL).into(imImgurl);
                    } else if (!StringUtil.isEmpty(reponse) && fields[0].equals("18")) {
                        iconURL = ApiService.HOST + "public/img/mina/fjstart.jpg";
                        Glide.with(MainCarWashLodingActivity.this).load(iconURL).into(imImgurl);
                    }
                }
            }
        };
        numberProgressBar.setProgress(0);
        numberProgressBar.setMax(100);
        // TimerTask runs on the Timer's own thread, so each tick hops to the UI thread. Ticks fire
        // every 3000 ms starting now. On the 96th tick (about 288 s) the bar briefly reads 96,
        // then the timer stops and the bar and counter are set back to 95, so the bar never
        // reaches 100 by itself.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        numberProgressBar.incrementProgressBy(1);
                        counter++;
                        if (counter == 96) {
                            timer.cancel();
                            numberProgressBar.setProgress(95);
                            counter = 95;
                        }
                    }
                });
            }
        }, 0, 3000);
    }

    /**
     * Fetches a promotional popup for the order. On code "0" it shows the popup after data's
     * count_down, which postDelayed treats as milliseconds. The delay goes through mHandler, so a
     * popup still pending at onDestroy is dropped.
     */
    private void activityDialog(String order_no) {
        RetrofitClient.getInstance().postActivityDialog(order_no, new BaseSubscriber<HttpResponse<ActivityDialogInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                ToastUtil.shortToast(MainCarWashLodingActivity.this, ex.message);
            }

            @Override
            public void onNext(final HttpResponse<ActivityDialogInfo> activityDialogInfoHttpResponse) {
                LogUtil.printJson(new Gson().toJson(activityDialogInfoHttpResponse), "活动弹框");
                if (activityDialogInfoHttpResponse.getCode().equals("0")) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MainCarWashLodingActivity.this, R.style.dialog));
                            View view = LayoutInflater.from(MainCarWashLodingActivity.this).inflate(R.layout.dialog_cardad, null);
                            ImageView iv_activity_picture = view.findViewById(R.id.iv_activity_picture);
                            ImageButton ib_close = view.findViewById(R.id.ib_close);
                            String type = activityDialogInfoHttpResponse.data.getType();
                            Glide.with(MainCarWashLodingActivity.this).load(ApiService.HOST + activityDialogInfoHttpResponse.data.getImg()).into(iv_activity_picture);
                            builder.setView(view);
                            final Dialog dialog = builder.create();
                            // Type "1" opens the recharge screen with the device details; every
                            // other type opens the browser at the returned path.
                            if (type.equals("1")) {
                                //充套餐
                                iv_activity_picture.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MainCarWashLodingActivity.this, MainRechargeMonthActivity.class);
                                        intent.putExtra("activity_type", 100);
                                        // These fields are read when the picture is tapped, so
                                        // they hold whatever getDeviceDetails has stored by then,
                                        // or null if it has not succeeded.
                                        intent.putExtra("device_no", device_no);
                                        intent.putExtra("deviceName", deviceName);
                                        intent.putExtra("makeOrder_type", MakeOrder_type);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                iv_activity_picture.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MainCarWashLodingActivity.this, BrowserActivity.class);
                                        intent.putExtra("url", ApiService.HOST + activityDialogInfoHttpResponse.data.getPath());
                                        intent.putExtra("title", "活动抽奖");
                                        startActivity(intent);
                                    }
                                });
                            }
                            ib_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            // A transparent window background lets only the inflated layout show.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.show();
                        }
                    }, activityDialogInfoHttpResponse.data.getCount_down());
                }
            }
        });
    }

    /**
     * device_no comes from the intent; deviceName and MakeOrder_type are filled by
     * getDeviceDetails and passed on to the recharge screen.
     */
    private String device_no;
    private String deviceName;
    private String MakeOrder_type;

    /**
     * On code "0" it stores the station title and order type; any other code only shows the server
     * message.
     */
    private void getDeviceDetails(String device_no) {
        RetrofitClient.getInstance().postDeviceDetailsInfo(device_no, new BaseSubscriber<HttpResponse<DeviceDetailsInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                ToastUtil.shortToast(MainCarWashLodingActivity.this, ex.message);
            }

            @Override
            public void onNext(HttpResponse<DeviceDetailsInfo> deviceDetailsInfoHttpResponse) {
                LogUtil.printJson(new Gson().toJson(deviceDetailsInfoHttpResponse), "站点信息");
                if (deviceDetailsInfoHttpResponse.getCode().equals("0")) {
                    deviceName = deviceDetailsInfoHttpResponse.getData().getTitle();
                    MakeOrder_type = deviceDetailsInfoHttpResponse.getData().getMake_order_type();
                } else {
                    ToastUtil.shortToast(MainCarWashLodingActivity.this, deviceDetailsInfoHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Asks whether the machine has started. is_ok "1" ends the wait. Otherwise it calls itself
     * again after 1000 ms while checkTimes < 4; after the fifth failing answer it shows an alert
     * whose button calls openDoor.
     */
    private void checkRunning() {
        showWaitDialog();
        RetrofitClient.getInstance().postCheckRunning(order_no, new BaseSubscriber<HttpResponse<CheckRunningInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                hideWaitDialog();
                ToastUtil.shortToast(MainCarWashLodingActivity.this, ex.message);
            }

            @Override
            public void onNext(HttpResponse<CheckRunningInfo> checkRunningInfoHttpResponse) {
                LogUtil.printJson(new Gson().toJson(checkRunningInfoHttpResponse), "洗车机是否启动");
                if (checkRunningInfoHttpResponse.getCode().equals("0")) {
                    if (checkRunningInfoHttpResponse.getData().getIs_ok().equals("1")) {
                        hideWaitDialog();
                        ToastUtil.shortToast(MainCarWashLodingActivity.this, "启动成功");
                    } else {
                        // retry up to four times, one second apart
                        if (checkTimes < 4) {
                            checkTimes++;
                            // Each retry calls checkRunning from scratch, which calls
                            // showWaitDialog again before the next request.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkRunning();
                                }
                            }, 1000);
                        } else {
                            hideWaitDialog();
                            new AlertDialog.Builder(MainCarWashLodingActivity.this)
                                    .setCancelable(true)
                                    .setTitle("温馨提示!")
                                    .setMessage("机器开启失败，请驶出后联系客服")
                                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            openDoor();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                    // This picture check runs on every code "0" answer, including ones that have
                    // just scheduled a retry.
                    if (checkRunningInfoHttpResponse.getData().getStart_wash().equals("1") && checkRunningInfoHttpResponse.getData().getStart_cf().equals("0")) {
                        iconURL = ApiService.HOST + "public/img/mina/by.jpg";
                        Glide.with(MainCarWashLodingActivity.this).load(iconURL).into(imImgurl);
                    } else if (checkRunningInfoHttpResponse.getData().getStart_wash().equals("1") && checkRunningInfoHttpResponse.getData().getStart_cf().equals("1")) {
                        iconURL = ApiService.HOST + "public/img/mina/fjstart.jpg";
                        Glide.with(MainCarWashLodingActivity.this).load(iconURL).into(imImgurl);
                    }
                } else {
                    hideWaitDialog();
                    ToastUtil.shortToast(MainCarWashLodingActivity.this, checkRunningInfoHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Requests the door to open for this order; both outcomes end the wait dialog and show the
     * server's message.
     */
    private void openDoor() {
        showWaitDialog();
        RetrofitClient.getInstance().postOpenDoor(order_no, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                hideWaitDialog();
                ToastUtil.shortToast(MainCarWashLodingActivity.this, ex.message);
            }

            @Override
            public void onNext(HttpResponse openDoorInfoHttpResponse) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(openDoorInfoHttpResponse), "开后门");
                if (openDoorInfoHttpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(MainCarWashLodingActivity.this, openDoorInfoHttpResponse.getMsg());
                } else {
                    ToastUtil.shortToast(MainCarWashLodingActivity.this, openDoorInfoHttpResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The Socket constructor blocks while it connects, and Android forbids network calls on
        // the main thread, so the connection is made on a separate thread.
        new InitSocketThread().start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                dialogConfirm();
                break;
        }
    }

    /**
     * Runs on InitSocketThread. It connects, stores the socket, starts its reader and schedules
     * the first heartbeat 500 ms later on the main looper through mHandler.
     */
    private void initSocket() throws UnknownHostException, IOException {
        Socket socket = new Socket(ApiService.TcpHost, ApiService.TcpPort);
        System.out.println(socket.isConnected());
        mSocket = new WeakReference<Socket>(socket);
        mReadThread = new ReadThread(socket);
        mReadThread.start();
        mHandler.postDelayed(heartBeatRunnable, 500);
    }

    /**
     * Runs on the main thread. When at least 2000 ms have passed since the last write, it queues
     * "4,<order_no>,1". It then checks the socket: if it is gone, the loop stops, the old reader
     * and socket are released and a new InitSocketThread starts, and that thread schedules a fresh
     * heartbeat once it connects. Otherwise the runnable re-posts itself every 2000 ms.
     */
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                String msg = "4," + order_no + ",1";
                sendMsg(msg);
                // This check runs just after the send is queued, so it sees the socket state
                // before that asynchronous write happens.
                Socket s = mSocket.get();
                if (s == null || s.isClosed() || s.isOutputShutdown()) {
                    // connection lost: tear down and reconnect
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mReadThread.release();
                    releaseLastSocket(mSocket);
                    new InitSocketThread().start();
                    Log.i("发送的消息", "发送到服务器消息" + msg);
                    return;
                }
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Blocking reader for one socket. Each successful read becomes one message on mMainHandler.
     */
    public class ReadThread extends Thread {

        private WeakReference<Socket> mWeakSocket;
        /**
         * Cleared by release. The loop tests this flag only between reads, so it is closing the
         * socket that ends a read already waiting.
         */
        private boolean isStart = true;

        public ReadThread(Socket socket) {
            mWeakSocket = new WeakReference<Socket>(socket);
        }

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
                    // Each read of up to 4096 bytes is treated as one message, so a longer reply,
                    // or one split by the network, arrives as several chunks.
                    byte[] buffer = new byte[4096];
                    int length = 0;
                    while (!socket.isClosed() && !socket.isInputShutdown()
                            && isStart && ((length = is.read(buffer)) != -1)) {
                        if (length > 0) {
                            // The bytes are decoded with the platform default charset and trimmed,
                            // which removes the trailing line break before the comma split.
                            reponse = (new String(Arrays.copyOf(buffer, length))).trim();
                            Log.i("送来的消息", "收到服务器发送来的消息：" + reponse);
                            Message message = Message.obtain();
                            message.what = 0x00;
                            message.obj = reponse;
                            mMainHandler.sendMessage(message);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached at end of stream or after an I/O error. Closing here lets the next
                // heartbeat see a closed socket and reconnect.
                releaseLastSocket(mWeakSocket);
            }
        }
    }

    /**
     * Adds "\r\n" to each message and writes it on a pool thread. sendTime changes only after a
     * successful flush, so after a failed write the next heartbeat sends again.
     */
    public void sendMsg(final String msg) {
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                Socket socket = mSocket.get();
                if (socket != null && !socket.isClosed() && !socket.isInputShutdown()) {
                    try {
                        OutputStream os = socket.getOutputStream();
                        String message = msg + "\r\n";
                        os.write(message.getBytes());
                        os.flush();
                        sendTime = System.currentTimeMillis();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Closes the socket behind a weak reference. A null reference, a cleared referent or an
     * already closed socket leaves it doing nothing, and an IOException from close is only
     * printed.
     */
    private void releaseLastSocket(WeakReference<Socket> mSocket) {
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
     * Connection failures are printed and not retried here. No heartbeat is scheduled unless
     * initSocket completes.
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

    @Override
    public void onBackPressed() {
        dialogConfirm();
    }

    /**
     * Shows a dialog saying the wash cannot be exited. Its button or a touch outside the dialog
     * only dismisses it.
     */
    private void dialogConfirm() {
        AlertDialog confirmDialog = DialogHelp.getConfirmDialog(this, "提示", "正在洗车中，无法退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create();
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
    }

    /**
     * Maps order status 1 to a toast, 2 to the success screen and 3 to the failure screen; any
     * other status does nothing.
     */
    private void getOrdernformationRequest() {
        showWaitDialog();
        RetrofitClient.getInstance().postMapOrderInformation(order_no, new BaseSubscriber<HttpResponse<MyOrderInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                hideWaitDialog();
                ToastUtil.shortToast(MainCarWashLodingActivity.this, ex.message);
            }

            @Override
            public void onNext(HttpResponse<MyOrderInfo> myOrderInfoHttpResponse) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(myOrderInfoHttpResponse), "订单信息");
                if (myOrderInfoHttpResponse.getCode().equals("0")) {
                    switch (myOrderInfoHttpResponse.getData().getStatus()) {
                        case 1:
                            ToastUtil.shortToast(MainCarWashLodingActivity.this, "开始洗车");
                            break;
                        case 2:
                            //洗车成功
                            Intent intent1 = new Intent(MainCarWashLodingActivity.this, WashCarSuccessActivity.class);
                            intent1.putExtra("order_no", order_no);
                            intent1.putExtra("phone", Kfphone);
                            startActivity(intent1);
                            finish();
                            break;
                        case 3:
                            //洗车失败
                            Intent intent2 = new Intent(MainCarWashLodingActivity.this, WashCarFailureActivity.class);
                            intent2.putExtra("order_no", order_no);
                            intent2.putExtra("phone", Kfphone);
                            startActivity(intent2);
                            finish();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Opens a visible interval; the matching onStop reports it.
        super.onResume();
        tryToAddTimes();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tryToAddTimes();
        lastPlayTime = -1;
    }

    /**
     * Reports time on screen. The first call after a reset only records the start time. The next
     * call sends the elapsed seconds with the formatted start: for example, 90,500 ms between
     * resume and stop gives time 90.5. onStop then resets lastPlayTime to -1. Errors are ignored.
     */
    public void tryToAddTimes() {
        if (lastPlayTime <= 0) {
            lastPlayTime = System.currentTimeMillis();
            return;
        }
        double time = ((double) (System.currentTimeMillis() - lastPlayTime)) / (double) 1000;
        RetrofitClient.getInstance().saveShowTime(order_no, "洗车中", time, DateUtils.getDateToString(lastPlayTime), new BaseSubscriber<HttpResponse>() {
            @Override
            public void onNext(HttpResponse httpResponse) {
                Log.i("onNext", new Gson().toJson(httpResponse));
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the progress timer, removes the heartbeat and any pending popup, and closes the
        // socket, which ends the reader's blocking read. The audio player is released last.
        super.onDestroy();
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        releaseLastSocket(mSocket);
        mediaPlayer.release();
    }

    private Timer timer;
    /**
     * Created with the activity, given its source in initView and released in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    ArrayList<String> images = new ArrayList<>();
}
