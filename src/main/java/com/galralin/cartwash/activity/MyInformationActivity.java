/*
 * Shows the saved user profile and sends each change to the server, then redraws from a fresh
 * server copy. initView registers with EventBus and fills the views from the profile PropertyUtil
 * holds. Nickname edits open MyInformationEidtActivity, sex is picked in a single-choice dialog,
 * and the avatar is chosen through ImageSelector and comes back in onActivityResult. A successful
 * edit posts a "MyInformationUpdate" event, and onEventMessage answers it by refetching, saving
 * and redisplaying the profile. The register in initView is paired with the unregister in
 * onDestroy.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.GlideLoader;
import com.galralin.cartwash.utils.ImageLoaderUtil;
import com.galralin.cartwash.utils.PropertyUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the signed-in user's avatar, nickname, sex and mobile, and lets each be changed or the
 * account be closed.
 *
 * @Description:个人信息
 */
public class MyInformationActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;

    @BindView(R.id.iv_user_image)
    CircleImageView iv_user_image;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Built once in initView and reused; the nickname branch overwrites its title, content and
     * type extras before each start.
     */
    Intent intent;

    /**
     * The profile now on screen; replaced after each successful refetch and read by the nickname
     * and close-account branches.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    public void initView() {
        super.initView();

        tv_common_title_name.setText("个人信息");

        // Needed for onEventMessage to receive the refresh event, including events posted by the
        // edit screen while this one is still open underneath.
        EventBus.getDefault().register(this);

        intent = new Intent(this, MyInformationEidtActivity.class);

        // The first display comes from the locally saved profile with no network call; fresh data
        // arrives only through the update event.
        userInfo = PropertyUtil.getPropertyUtil().getUserInfo();
        setUserInformation(userInfo);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Writes the profile into the views. Sex code "1" shows 男, "2" shows 女, and any other value
     * shows 未设置; the sex dialog later reads this text back to choose its preselected row.
     */
    private void setUserInformation(UserInfo userInfo) {
        tv_nickname.setText(userInfo.getUser_nickname());
        sex = userInfo.getUser_sex();
        switch (sex) {
            case "1":
                tv_sex.setText("男");
                break;
            case "2":
                tv_sex.setText("女");
                break;
            default:
                tv_sex.setText("未设置");
        }
        tv_mobile.setText(userInfo.getUser_mobile());

        ImageLoaderUtil.displayImage(this, iv_user_image, userInfo.getUser_avatar(), ImageLoaderUtil.getPhotoUserImageOption());
    }

    /**
     * Delivered on the main thread. Only "MyInformationUpdate" is acted on; any other message
     * falls through the switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent<String> event) {
        switch (event.getMessage()) {
            case "MyInformationUpdate":
                getMyInformationRequest();
                break;
        }
    }

    /**
     * On code "0" the returned UserInfo replaces the field, is saved through PropertyUtil so later
     * reads see the new values, and is redrawn. Any other code, or a transport error, leaves the
     * shown data as it was and shows a toast.
     */
    private void getMyInformationRequest() {
        RetrofitClient.getInstance().postMapMyInformation(new BaseSubscriber<HttpResponse<UserInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(MyInformationActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<UserInfo> httpResponse) {
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    userInfo = httpResponse.getData();
                    PropertyUtil.getPropertyUtil().saveUserInfo(userInfo);
                    setUserInformation(userInfo);
                } else {
                    ToastUtil.shortToast(MyInformationActivity.this, httpResponse.getMsg());
                }
            }
        });
    }

    @Override
    @OnClick({R.id.common_iv_back, R.id.iv_user_image, R.id.rl_nickname, R.id.rl_sex, R.id.rl_phone, R.id.rl_car_no,R.id.btn_close_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.iv_user_image:
                imagesSelector();
                break;
            case R.id.rl_nickname:
                // The edit screen reads these three extras, and type becomes the request key, so
                // it has to be the server's field name.
                intent.putExtra("title", "修改昵称");
                intent.putExtra("content", userInfo.getUser_nickname());
                intent.putExtra("type", "user_nickname");
                startActivity(intent);
                break;
            case R.id.rl_sex:
                //性别选择
                String[] sexs = getResources().getStringArray(R.array.sex);
                // The row comes from the shown text: 男 gives row 0, 女 gives row 1, and 未设置 or any
                // other text keeps the default row 0.
                int selected = 0;
                switch (tv_sex.getText().toString()) {
                    case "男":
                        selected = 0;
                        break;
                    case "女":
                        selected = 1;
                        break;
                }
                // Confirm without tapping a row keeps the preselected sex.
                selectedSexCode = selected + 1;
                // The second listener sends the chosen code and the third only closes the dialog.
                AlertDialog.Builder builderSex = DialogHelp.getSingleChoiceDialog(this, "操作", sexs, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Converts the 0-based row to the server code, e.g. row 1 becomes 2, which
                        // setUserInformation shows as 女.
                        selectedSexCode = which + 1;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new HashMap<>();
                        // Sent as an int; for example, choosing 女 sends 2. The label changes only
                        // after the refresh event leads to a refetch.
                        map.put("user_sex", selectedSexCode);
                        postMapInformationEdit(map);
                        dialog.cancel();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builderSex.create().show();
                break;
            case R.id.rl_phone:
                startActivity(new Intent(this, MobileEdit1Activity.class));
                break;
            case R.id.rl_car_no:
                startActivity(new Intent(this, MyCarLoveListActivity.class));
                break;
            case R.id.btn_close_account:
                // Closing is refused while the balance, parsed as a double, is above zero: "0.01"
                // blocks it, while "0" or "0.00" reaches the confirm dialog. A balance string that
                // does not parse makes Double.valueOf throw here.
                if(Double.valueOf(userInfo.getBalance()) > 0 ){
                    ToastUtil.shortToast(this, "您还有未使用的金额，故无法注销账号。");
                    return ;
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("警告!")
                            .setMessage("确定要注销账号么?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                               public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                               public void onClick(DialogInterface dialog, int which) {
                                    closeAccount();
                                }
                           });
                    AlertDialog dialog=builder.create();
                    dialog.show();
                }

                break;

        }
    }

   /**
    * Shows the wait dialog, and both callbacks hide it. Only code "0" clears the local login
    * through PropertyUtil and closes this screen. An error or any other code shows the same 注销失败
    * toast and leaves the local login state unchanged.
    */
   private void closeAccount(){
       showWaitDialog();
       RetrofitClient.getInstance().postMapLoginout(new BaseSubscriber<HttpResponse>() {

           @Override
           public void onError(ExceptionHandle.ResponeThrowable e) {
               hideWaitDialog();
               ToastUtil.shortToast(MyInformationActivity.this, "注销失败");
           }

           @Override
           public void onNext(HttpResponse httpResponse) {
               hideWaitDialog();
               if (httpResponse.getCode().equals("0")) {
                   PropertyUtil.getPropertyUtil().loginUserOut();
                    finish();
               } else {
                   ToastUtil.shortToast(MyInformationActivity.this, "注销失败");
               }
           }
       });
   }

    /**修改完用户信息后点击确定按钮*/
    private void postMapInformationEdit(Map<String, Object> map) {
        // The map carries only the changed fields. On success the views are not updated directly;
        // the refresh event makes getMyInformationRequest redraw from the server's copy.
        showWaitDialog();
        RetrofitClient.getInstance().postMapInformationEdit(map, new BaseSubscriber<HttpResponse>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MyInformationActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(MyInformationActivity.this, httpResponse.getMsg());
                    EventBus.getDefault().post(new MessageEvent<>("MyInformationUpdate"));
                } else {
                    ToastUtil.shortToast(MyInformationActivity.this, httpResponse.getMsg());
                }
            }
        });
    }
    /**修改头像点击确定按钮*/
    private void postMapSavaAvatar(String path) {
        // Uploads the first file returned by the picker. As with field edits, success posts the
        // refresh event, and the avatar returned by the refetch is then displayed.
        showWaitDialog();
        RetrofitClient.getInstance().postMapSavaAvatar(path, new BaseSubscriber<HttpResponse>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MyInformationActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(MyInformationActivity.this, httpResponse.getMsg());
                    EventBus.getDefault().post(new MessageEvent<>("MyInformationUpdate"));
                } else {
                    ToastUtil.shortToast(MyInformationActivity.this, httpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Single-select picking with the camera option and the crop settings shown. The current path
     * list is passed in as the prior selection, and the result returns to onActivityResult under
     * request code 1003.
     */
    private void imagesSelector() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .titleBgColor(getResources().getColor(R.color.black))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .crop(1, 1, 200, 200)
                .pathList(path)
                .showCamera()
                .requestCode(1003)
                .build();
        ImageSelector.open(this, imageConfig);
    }

    /**
     * Last picker selection; handed to the picker config and refilled in onActivityResult.
     */
    private ArrayList<String> path = new ArrayList<>();
    String sex = "";
    /**
     * Server sex code, 1 or 2, read by the dialog's confirm button; set again from the preselected
     * row each time the dialog opens.
     */
    int selectedSexCode = 0;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 with RESULT_OK and non-null data is handled; a cancelled pick
        // leaves path as it was.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // This loop variable hides the field path and is used only for logging.
                    for (String path : pathList) {
                        Log.i("ImagePathList", path);
                    }
                    // Cleared first, so path holds only this selection. An empty result uploads
                    // nothing, and otherwise only element 0 is sent.
                    path.clear();
                    path.addAll(pathList);
                    if (path.size() > 0) {
                        postMapSavaAvatar(path.get(0));
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this EventBus keeps a reference to the destroyed activity and would still
        // deliver events to it.
        EventBus.getDefault().unregister(this);
    }

}
