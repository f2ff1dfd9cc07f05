/*
 * Runs the pre-wash screen: it keeps the screen on over the lock screen, plays a warning sound,
 * shows a safety image chosen by the stored device kind, and enables the confirm button after a
 * four-second countdown. A background thread opens a TCP socket, and a ReadThread passes each
 * received chunk to a main-thread handler. A heartbeat every two seconds reconnects when the
 * socket is closed. A server-supplied countdown in the title ends in a cancel dialog that calls
 * the open-door request. Confirming closes the socket and asks the server whether washing may
 * begin, then moves to the loading screen on success or reconnects on failure.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.TiaokuanInfo;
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
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainCarWashStartActivity extends BaseActivity {

    ImageView commonIvBack;
    TextView tv_common_title_name;
    Button btnSure;
    ImageView ivLmSafety;
    ImageView ivSdSafety;

    /**
     * The empty default, like any value other than "SD", selects the LM safety image.
     */
    private String deviceKind = "";
    private String order_no;
    private String device_no;
    /**
     * Prepared in initView, paused on confirm and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Created in initView; ReadThread sends each received chunk here as message 0, so it must
     * exist before the first chunk arrives.
     */
    private Handler mMainHandler;

    @Override
    protected int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Below API 27 the window flag is used; from API 27 the Activity method setShowWhenLocked
        // replaces it.
        if (Build.VERSION.SDK_INT < 27) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }
        return R.layout.activity_main_car_wash_start;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("开始洗车");
        // The back icon is hidden and the back key is intercepted by onBackPressed, so the user
        // cannot leave this screen by going back.
        commonIvBack.setVisibility(View.GONE);
        order_no = getIntent().getStringExtra("order_no");
        device_no = getIntent().getStringExtra("device_no");
        deviceKind = (String) SharedPreferencesUtil.getParam(this, "deviceKind", "");
        // Enabled only in the CountDownTimer's onFinish below.
        btnSure.setEnabled(false);
        // Fetches the server countdown that, once it drops below zero, opens the cancel dialog.
        requestConditionList();

        try {
            mediaPlayer.setDataSource("https://api.carwash.example/public/mp3/warning2.mp3");
            // Preparation is asynchronous, and the listener set below starts playback when it
            // completes; an IOException from setDataSource only prints, and no sound plays.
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


        if (deviceKind.equals("SD")) {
            ivLmSafety.setVisibility(View.GONE);
            ivSdSafety.setVisibility(View.VISIBLE);
        } else {
            ivLmSafety.setVisibility(View.VISIBLE);
            ivSdSafety.setVisibility(View.GONE);
        }
        // Pool used by sendMsg so socket writes stay off the main thread.
        mThreadPool = Executors.newCachedThreadPool();
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 0, which is sent by ReadThread, is handled.
                switch (msg.what) {
                    case 0:
                        String reponse = (String) msg.obj;
                        System.out.println("收到服务器发送来的消息>>：" + reponse);

                        // The first comma-separated field is the code; for example "14,..." gives
                        // remsgs[0] "14" and finishes the screen. Codes 13 to 16 each finish the
                        // activity, and any other code is ignored.
                        String[] remsgs = reponse.split(",");

                        if (!StringUtil.isEmpty(reponse) && remsgs[0].equals("13")) {

                            finish();

                        } else if (!StringUtil.isEmpty(reponse) && remsgs[0].equals("14")) {

                            finish();

                        } else if (!StringUtil.isEmpty(reponse) && remsgs[0].equals("15")) {

                            finish();

                        }else if (!StringUtil.isEmpty(reponse) && remsgs[0].equals("16")) {

                            finish();

                        }

                        break;
                }
            }
        };


        // Runs for four seconds and ticks each second; integer division shows whole seconds left,
        // so 2999 ms shows 2s.
        CountDownTimer timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks guard against the views having been cleared before a tick or the
                // finish runs.
                if (btnSure != null) {
                    btnSure.setText("已全部检查完毕且已经阅读免责条款(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                if (btnSure != null) {
                    btnSure.setEnabled(true);
                    btnSure.setText("我已确认，开始洗车");
                }
                cancel();
            }
        };
        timer.start();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                dialogConfirm();
                break;
            case R.id.btn_sure:
                // Stops the heartbeat, flags the reader to stop and closes the socket, so no
                // heartbeats or socket messages arrive while the order check runs;
                // searchWashCarOrderRequest reopens the socket if the check fails.
                mHandler.removeCallbacks(heartBeatRunnable);
                if (mReadThread != null) {
                    mReadThread.release();
                }
                releaseLastSocket(mSocket);

                mediaPlayer.pause();


                searchWashCarOrderRequest();
                break;

            case R.id.tv_clause:
                Intent intent = new Intent(this, BrowserActivity.class);
                // Opens the disclaimer page in BrowserActivity with URL and title extras.
                intent.putExtra("url", ApiService.HOST + "appapi/api/mz_detail/");
                intent.putExtra("title", "免责条款");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Connecting blocks, so it runs on its own thread.
        new InitSocketThread().start();
    }

    /**
     * Time of the last successful heartbeat write, set on a pool thread in sendMsg; the initial 0
     * lets the first heartbeat send at once.
     */
    private long sendTime = 0L;
    private static final long HEART_BEAT_RATE = 2 * 1000;//每隔两秒发送心跳包
    private String reponse;
    /**
     * Uses msg.what as the seconds remaining: it shows the value in the title, then sends itself
     * the value minus one a second later. Starting at 3, it shows 3, 2, 1 and 0, and the message
     * -1 arrives about four seconds after the start and opens the cancel dialog.
     */
    Handler mHandler_Time = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = msg.what;
            if (time >= 0) {
                tv_common_title_name.setText("取消洗车" + time + "秒");
                --time;
                mHandler_Time.sendEmptyMessageDelayed(time, 1000);
            } else {
                orderCancelRequest("检查超时，订单已取消\n请勿在场地逗留，5分钟后将开始收费");
            }
        }
    };


    /**
     * Created while the activity is constructed, so the heartbeat runs on that thread's looper.
     */
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            // Skips the send when a write happened less than two seconds ago; a run 1.9 s after
            // the last write only reschedules.
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                String send = "4," + order_no + ",1";
                sendMsg(send);
                // sendMsg only queues the write, so this check sees the socket as it is now; a
                // missing, closed or output-shutdown socket is torn down and a new
                // InitSocketThread started, and returning ends this loop because initSocket posts
                // a fresh one.
                Socket socket = mSocket.get();
                if (null == socket || socket.isClosed() || socket.isOutputShutdown()) {
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mReadThread.release();
                    releaseLastSocket(mSocket);
                    new InitSocketThread().start();
                    Log.i("发送的消息", "发送到服务器消息" + send);
                    return;
                }

            }
            // Reschedules every two seconds while the socket is healthy.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Held weakly here; ReadThread keeps its own weak reference to the same socket, so either side
     * can close it.
     */
    private WeakReference<Socket> mSocket;
    private ReadThread mReadThread;
    private ExecutorService mThreadPool;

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
     * Blocks until connected, so it runs on InitSocketThread. If the connection throws, mSocket
     * and mReadThread keep their previous values and no heartbeat is scheduled.
     */
    private void initSocket() throws UnknownHostException, IOException {
        Socket socket = new Socket(ApiService.TcpHost, ApiService.TcpPort);
        System.out.println(socket.isConnected());
        mSocket = new WeakReference<Socket>(socket);
        mReadThread = new ReadThread(socket);
        mReadThread.start();
        // The first heartbeat runs 500 ms after the connection and the reader start.
        mHandler.postDelayed(heartBeatRunnable, 500);
    }

    public class ReadThread extends Thread {
        private WeakReference<Socket> mWeakSocket;
        /**
         * Cleared by release and checked before each read; a reader blocked in read stops only
         * when release closes the socket.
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
                    // Each read returns at most 4096 bytes, and each chunk, trimmed, becomes one
                    // message with no splitting on line breaks.
                    byte[] buffer = new byte[4096];
                    int len;
                    while (!socket.isClosed() && !socket.isInputShutdown()
                            && isStart && ((len = is.read(buffer)) != -1)) {
                        if (len > 0) {
                            // Decoded with the platform default charset.
                            reponse = new String(Arrays.copyOf(buffer, len)).trim();
                            Log.i("送来的消息", "收到服务器发送来的消息：" + reponse);

                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = reponse;
                            mMainHandler.sendMessage(msg);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closes the socket when the loop ends, whether by end of stream, release or
                // IOException.
                releaseLastSocket(mWeakSocket);
            }
        }
    }

    /**
     * Queues the write on the pool and does nothing when the socket is gone or closed. The line
     * ends with CRLF and is encoded with the platform default charset, and sendTime is updated
     * only after a successful flush.
     */
    public void sendMsg(final String msg) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Socket socket = mSocket.get();
                if (socket != null) {
                    if (!socket.isClosed() && !socket.isInputShutdown()) {
                        try {
                            OutputStream os = socket.getOutputStream();
                            String sendMsg = msg + "\r\n";
                            os.write(sendMsg.getBytes());
                            os.flush();
                            sendTime = System.currentTimeMillis();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Closes the socket only if it is still open; a null reference or a collected or closed socket
     * is skipped, and close errors only print.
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
     * Code "0" starts the title countdown with the server's time in seconds; any other code only
     * shows the server message.
     */
    private void requestConditionList() {
        RetrofitClient.getInstance().postConditionList(device_no, order_no, new BaseSubscriber<HttpResponse<TiaokuanInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(MainCarWashStartActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<TiaokuanInfo> result) {
                LogUtil.printJson(new Gson().toJson(result), "获取倒计时");

                if (result.getCode().equals("0")) {
                    int time = result.getData().getTime();
                    mHandler_Time.sendEmptyMessage(time);
                } else {
                    ToastUtil.shortToast(MainCarWashStartActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 判断订单状态-点击洗车后台接口
     */
    private void searchWashCarOrderRequest() {
        // The wait dialog is hidden in both callbacks. On error or a non-zero code a new socket is
        // opened, because the confirm click closed the old one.
        showWaitDialog();
        RetrofitClient.getInstance().postMapCheckCarStatus(order_no, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainCarWashStartActivity.this, e.message);
                new InitSocketThread().start();
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(result), "判断订单状态-开始洗车");

                // On "0" it passes the title, device number and order number to the loading screen
                // and finishes this one.
                if (result.getCode().equals("0")) {

                    Intent intent = new Intent(MainCarWashStartActivity.this, MainCarWashLodingActivity.class);
                    intent.putExtra("title", "洗车中");
                    intent.putExtra("device_no", device_no);
                    intent.putExtra("order_no", order_no);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.shortToast(MainCarWashStartActivity.this, result.getMsg());
                    new InitSocketThread().start();
                }
            }

        });
    }


    /**
     * 开后门
     */
    private void openDoor() {
        // Called only from the timeout dialog; on "0" it shows the server message and finishes the
        // screen, and on other codes it only shows the message.
        showWaitDialog();
        RetrofitClient.getInstance().postOpenDoor(order_no, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainCarWashStartActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(result), "开后门");

                if (result.getCode().equals("0")) {
                    ToastUtil.shortToast(MainCarWashStartActivity.this, result.getMsg());
                    finish();
                } else {
                    ToastUtil.shortToast(MainCarWashStartActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 检测超时取消
     */
    private void orderCancelRequest(String msg) {
        // The dialog cannot be cancelled, so its button, which calls openDoor, is the only way to
        // dismiss it.
        new AlertDialog.Builder(MainCarWashStartActivity.this)
                .setCancelable(false)
                .setTitle("温馨提示!")
                .setMessage(msg)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openDoor();
                    }
                })
                .create()
                .show();
    }

    /**
     * 当用户点击返回键的时候进行拦截
     */
    @Override
    public void onBackPressed() {
        dialogConfirm();
    }

    /**
     * Shared by the back key and the back icon; the button only closes the dialog, so neither
     * leaves the screen.
     */
    private void dialogConfirm() {
        AlertDialog dialog = DialogHelp.getConfirmDialog(this, "提示", "您已入场，无法返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown steps so the cancel dialog cannot open after destroy, then stops
        // the heartbeat, closes the socket and releases the player.
        mHandler_Time.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(heartBeatRunnable);
        releaseLastSocket(mSocket);
        mediaPlayer.release();
    }
}
