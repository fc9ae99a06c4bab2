/*
 * Collects view helpers: dp/px conversion, sizing and measuring views, a single fading network
 * notice driven by static state, a loading dialog, and several bottom-sheet dialogs. The bottom
 * sheets let the user pick a photo source, a map app, a call type or one of two options. Instance
 * methods share one lazily created object from getInstance, which holds the current loading dialog
 * and the two listeners the option and phone dialogs report to. Each bottom-sheet builder inflates
 * a layout, wires its rows and gets its window from photoDialog, dismissing after any tap.
 */
package com.jaldavo.stosilkbag.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.JumpMapBean;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;
import com.jaldavo.stosilkbag.views.BadgeView;
import com.jaldavo.stosilkbag.views.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * Shared instance created on the first getInstance call; the public constructor still allows
     * separate instances, which do not share the loading dialog or the listeners.
     */
    private static ViewUtils viewUtils = null;
    /**
     * Listener for toShowDialogDouble; while it is null, every tap in that dialog only dismisses
     * it.
     */
    private DoubleTipDialogInterface doubleTipDialogInterface;

    public ViewUtils(){}

    public static ViewUtils getInstance(){
        if(viewUtils == null){
            viewUtils = new ViewUtils();
        }
        return viewUtils;
    }

    /**
     * Dialog shown by showLoading, kept so hideLoading and the next showLoading can dismiss it.
     */
    private LoadingDialog progressDialog;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int Dp2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int Px2Dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void setViewWH(View v, int width, double hbili) {
        // The view must already have layout params, for example after being inflated into a
        // parent; otherwise this line throws.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = width;
        // hbili is width divided by height, so width 1080 with ratio 1.5 gives a height of 720;
        // fractions are truncated.
        params.height = (int) (width / hbili);
        v.setLayoutParams(params);
    }

    public static void setViewWH(View v, double hbili) {
        // Uses the full device width, so the height follows from the screen width and the ratio.
        int width = AppUtil.getDeviceWidth(v.getContext());
        setViewWH(v,width,hbili);
    }

    /**
     * 获取文本的长度
     */
    public static float measureTextLength(TextView textView, final float addWidth) {
        float textLength = 0;
        // The fresh Paint copies only the text size, so the TextView's typeface and letter spacing
        // are not counted.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        String text = "" + textView.getText();
        textLength = paint.measureText(text);
        // The result is in pixels, with addWidth added unchanged.
        textLength = textLength + addWidth;

        return textLength;
    }

    /**
     * Shared by showNetPrompt and clearRunable: the pending fade-out task and the view now showing
     * the notice, which together allow only one notice at a time.
     */
    private static Runnable runnable = null;
    private static View lastView = null;

    /**
     * 网络提示  约束： 同时只能有一个 提示效果
     */
    public static void showNetPrompt(final View view) {
        // A different view is taking over, so the previous notice fades out at once instead of
        // waiting for its timer.
        if (view != lastView && lastView != null) {
            lastView.animate().alpha(0f).setDuration(500).start();
        }
        if (runnable != null) {
            // Cancels the pending fade-out so the hide timer restarts from this call.
            view.removeCallbacks(runnable);
        }
        // A new task is built only when none exists or the view changed, because each task
        // captures the view it fades; repeated calls for the same view reuse it.
        if (runnable == null || view != lastView) {

            runnable = new Runnable() {
                public void run() {
                    view.animate().alpha(0f).setDuration(500).start();
                    lastView = null;
                }
            };
        }
        // Timeline: the notice fades in over 500 ms, stays until 1500 ms after the call, then
        // fades out over 500 ms and clears lastView.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(500).start();
        view.postDelayed(runnable, 1500);
        lastView = view;
    }

    public static void setTextViewEllipsis(TextView textView) {
        try {
            // Before the view is laid out getLineCount returns 0, so nothing happens; the text is
            // cut only when it needs more than two lines.
            if (textView.getLineCount() > 2) {
                //获取第二行的行尾字节数
                Layout layout = textView.getLayout();
                // getLineEnd(1) is the offset just past the second line; with lines ending at 20
                // and 41, the text keeps its first 39 characters plus three dots.
                int endPosition = layout.getLineEnd(1);
                int textEndPosition = endPosition - 2;

                CharSequence charSequence = textView.getText();
                charSequence = charSequence.subSequence(0, textEndPosition) + "...";
                textView.setText(charSequence);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 测量view
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        // Without params, the view is measured as full width with content height.
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED, so a fixed width is measured exactly, while
        // MATCH_PARENT and WRAP_CONTENT both become UNSPECIFIED and the view takes its natural
        // width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is enforced; MATCH_PARENT, WRAP_CONTENT and 0 all let the
        // view choose its own height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 清除异步runnable
     */
    public static void clearRunable() {
        try {
            // Cancels the pending fade-out and resets the shared state, so the next showNetPrompt
            // builds a fresh task.
            if (lastView != null && runnable != null) {
                lastView.removeCallbacks(runnable);
                runnable = null;
                lastView = null;
            }
        } catch (Exception e) {
        }
    }


    public void showLoading(Context context) {
        showLoading(context,true);
    }

    public void showLoading(Context context,boolean isTouchModi) {

        try {
            // Dismisses any dialog still showing first, so at most one loading dialog from this
            // instance is visible.
            hideLoading();
            progressDialog = new LoadingDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default request codes with the values 3000, 2999 and 2998; they are instance fields, so
     * reach them through getInstance.
     */
    public final int camera = 0X001 * 3000;
    public final int album = 0X001 * 2999;
    public final int cut = 0X001 * 2998;

    /**
     * 更换图片
     */
    public void changePhoto(final Activity activity,final String savePath,final int requestCodeCamera,final int requestCodePhoto,boolean hideAlbum){
        final View view = LayoutInflater.from(activity).inflate(R.layout.pop_change_photo, null);
        Button btnCancle = (Button) view.findViewById(R.id.more_photo_cancle);
        Button btnUpdta = (Button) view.findViewById(R.id.more_photo_album);
        Button btnView = (Button) view.findViewById(R.id.more_photo_takepic);
        btnView.setText("拍照");
        btnUpdta.setText("从相册选择");
        // hideAlbum removes the gallery row, leaving only the camera and cancel rows.
        if (hideAlbum){
            btnUpdta.setVisibility(View.GONE);
        }
        btnCancle.setText("取消");
        final Dialog dialog = photoDialog(activity, view);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnUpdta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picked image's content URI comes back in onActivityResult under
                // requestCodePhoto.
                Intent intent1 = new Intent(Intent.ACTION_PICK,null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                activity.startActivityForResult(intent1, requestCodePhoto);
                dialog.dismiss();
            }
        });
        btnView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the image to savePath, so the handler
                // for requestCodeCamera reads that file rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(savePath)));
                activity.startActivityForResult(intent, requestCodeCamera);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 更换图片
     */
    public void changePhoto(final Activity activity,final String savePath,final int requestCodeCamera,final int requestCodePhoto){
        // This overload always hides the gallery row, so only the camera is offered.
        changePhoto(activity,savePath,requestCodeCamera,requestCodePhoto,true);
    }

    private Dialog photoDialog(Context context, View view) {
        // Shared window setup for every bottom sheet here: full width, content height, pushed to
        // the bottom edge by lp.y set to the display height, and closed by tapping outside.
        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.pop_change_photo);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0;
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException.
        lp.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the window now, before the dialog is shown.
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Returns the image at path, loaded through BitmapUtils.getSmallBitmap and JPEG-encoded at
     * quality 80, as a Base64 string; it returns null if no bitmap is produced or any step throws.
     */
    public String getBitmapBase64(String path) {
        try {
            Bitmap bitmap = BitmapUtils.getSmallBitmap(path);
            ByteArrayOutputStream baos = null;
            if(bitmap!=null){
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                return Base64.encodeBytes(baos.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 给徽章控件加红色点
     */
    public void addRedPoint(BadgeView v){
        // Turns the badge into a dot drawn from the red_points drawable; the position and margin
        // values are passed through unchanged.
        v.setBackgroundResource(R.drawable.red_points);
        v.setBadgePosition(2);
        v.setBadgeMargin(8f);
    }


    /**
     * 调高德、百度应用地图
     */
    public void toLocation(final Activity activity , ArrayList<JumpMapBean> data){
        final View view = LayoutInflater.from(activity).inflate(R.layout.pop_chioose_map, null);
        Button btnCancle = (Button) view.findViewById(R.id.more_photo_cancle);
        AutoRelativeLayout baiduMap = (AutoRelativeLayout) view.findViewById(R.id.bdMap);
        AutoRelativeLayout gaodeMap = (AutoRelativeLayout) view.findViewById(R.id.gdMap);

        // A row is made visible and tagged with the bean only when an entry's name contains that
        // row's label; a later matching entry replaces the earlier tag.
        for(JumpMapBean bean : data){
            if(bean.getName().contains("百度")){
                baiduMap.setVisibility(View.VISIBLE);
                baiduMap.setTag(bean);
            }
            if(bean.getName().contains("高德")){
                gaodeMap.setVisibility(View.VISIBLE);
                gaodeMap.setTag(bean);
            }
        }

        btnCancle.setText("取消");
        final Dialog dialog = photoDialog(activity, view);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        baiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpMapBean bean = (JumpMapBean) v.getTag();
                // Builds a marker URI from the tagged bean's latitude, longitude, marker text and
                // address, inserted as stored; if no installed app handles the URI, startActivity
                // throws ActivityNotFoundException.
                String uri = "baidumap://map/marker?"
                        +"location="
                        + bean.getLat()
                        + ","
                        + bean.getLng()
                        +"&title="
                        + bean.getMarkerContent()
                        +"&content="
                        + bean.getAddr()
                        +"&traffic=off";
                Intent intent = new Intent();
                intent.setData(Uri.parse(uri));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        gaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //高德地图
                JumpMapBean bean = (JumpMapBean) v.getTag();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // A VIEW intent for a navigation URI on the androidamap scheme, carrying the
                // tagged bean's lat and lon; the other query values are fixed strings.
                intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat="
                        + bean.getLat()
                        +"&lon="
                        + bean.getLng()
                        + "&dev=1&style=2"));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 弹出双层提示dailog
     */
    public void toShowDialogDouble(final Activity activity ,String title,boolean topVisibility,boolean bottomVisibility,
                                   String topTxt,String btmTxt,int topColor,int btmColor){
        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_double_tip, null);
        Button btnCancle = (Button) view.findViewById(R.id.more_photo_cancle);
        // Reuses the chooser's view ids for its two rows: bdMap is the top option and gdMap the
        // bottom one.
        AutoRelativeLayout top = (AutoRelativeLayout) view.findViewById(R.id.bdMap);
        AutoRelativeLayout btm = (AutoRelativeLayout) view.findViewById(R.id.gdMap);

        // Each flag shows or removes its row; a removed row cannot be tapped, so its callback
        // cannot fire.
        top.setVisibility(topVisibility?View.VISIBLE:View.GONE);
        btm.setVisibility(bottomVisibility?View.VISIBLE:View.GONE);

        TextView topView = (TextView) view.findViewById(R.id.topMenuTv);
        TextView titleView = (TextView) view.findViewById(R.id.tips);
        TextView btmView = (TextView) view.findViewById(R.id.btmMenuTv);

        // A null or empty title hides the title view.
        titleView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        titleView.setText(title);

        topView.setText(topTxt);
        btmView.setText(btmTxt);

        // These are color ints, not resource ids.
        topView.setTextColor(topColor);
        btmView.setTextColor(btmColor);

        btnCancle.setText("取消");
        final Dialog dialog = photoDialog(activity, view);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is read from the instance field at tap time, so one set after the
                // dialog is shown still receives the tap; it also stays in place for later dialogs
                // on the same instance.
                if(doubleTipDialogInterface != null ){
                    doubleTipDialogInterface.onCancled();
                }
                dialog.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(doubleTipDialogInterface != null ){
                    doubleTipDialogInterface.onTopClick();
                }
                dialog.dismiss();
            }
        });
        btm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(doubleTipDialogInterface != null ){
                    doubleTipDialogInterface.onBtmClick();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds one listener per instance: each call replaces the previous one, and passing null makes
     * every option only dismiss.
     */
    public void setOnDoubleTipDialogInterface(DoubleTipDialogInterface doubleTipDialogInterface){
        this.doubleTipDialogInterface = doubleTipDialogInterface;
    }

    /***
     * 双层提示框点击回调
     */
    public interface DoubleTipDialogInterface {
        //上层按钮点击
        public void onTopClick();
        //下层按钮点击
        public void onBtmClick();
        //取消按钮点击
        public void onCancled();
    }
    /***
     * 拨打电话 网络电话方式
     */
    public void toPhone(final Activity activity, List<String> phones){
        final View view = LayoutInflater.from(activity).inflate(R.layout.pop_chioose_phone, null);
        Button btnCancle = (Button) view.findViewById(R.id.more_photo_cancle);
        AutoRelativeLayout phoneNor = (AutoRelativeLayout) view.findViewById(R.id.bdMap);
        AutoRelativeLayout phoneNet = (AutoRelativeLayout) view.findViewById(R.id.gdMap);

        // Entries are matched by label text; the row's tag gets the whole matching string, and a
        // later match replaces it.
        for(String phone : phones){
            if(phone.contains("普通电话")){
                phoneNor.setVisibility(View.VISIBLE);
                phoneNor.setTag(phone);
            }
            if(phone.contains("网络电话")){
                phoneNet.setVisibility(View.VISIBLE);
                phoneNet.setTag(phone);
            }
        }

        btnCancle.setText("取消");
        final Dialog dialog = photoDialog(activity, view);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        phoneNor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The normal-call row reports 1 and the network-call row reports 2; setViewClick
               // must be called before either row is tapped.
               onViewClickLister.viewClick(1);
                dialog.dismiss();
            }
        });

        phoneNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络电话
                onViewClickLister.viewClick(2);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receiver for toPhone, shared by every phone dialog built from this instance.
     */
    private OnViewClickLister onViewClickLister;
    public void setViewClick(	OnViewClickLister onViewClickLister){
        this.onViewClickLister = onViewClickLister;
    }

    //电话方式选择点击
    public interface OnViewClickLister
    {
        public void viewClick(int position);
    }


}
