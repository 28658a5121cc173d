/*
 * Static helpers for an Android app: restarting the process, showing and hiding the soft keyboard,
 * reading screen, status bar, package and device details, opening the dialer, gallery and crop
 * screens, and small conversions such as dp to pixels and gender labels. The class has no fields,
 * so each method works only on the Context, Activity or View passed in. Most lookups catch
 * exceptions, print the stack trace and return a fallback value instead of throwing. pickImage and
 * cropImage start activities whose results arrive in the caller's onActivityResult under the given
 * request code, and getImagePath turns the Intent returned by the gallery into a file path.
 */
package com.lj.common.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class AndroidUtils {

    /**
     * 自动重启APP
     */
    public static void restartApp(Context context) {
        // The app's own launch intent is scheduled through AlarmManager to fire 500 ms from now;
        // the alarm is held by the system, so it still fires after this process is killed below
        // and starts the app in a fresh process.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(
                context.getApplicationContext(), -1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC,
                System.currentTimeMillis() + 500, restartIntent);
        // The alarm must be set before these two calls, because nothing after killProcess runs.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Passes no View, so the second attempt in the overload works on a freshly created View.
     */
    public static boolean hideKeyboard(Activity activity) {
        return hideKeyboard(activity, null);
    }

    /**
     * Nothing is caught here, unlike hideKeyboard, so a null context or view throws a
     * NullPointerException to the caller.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     *
     * @return 是否关闭过键盘
     */
    public static boolean hideKeyboard(Activity activity, View outV) {
        boolean result1 = false;//使用第一种方式返回关闭键盘是否成功
        boolean result2 = false;//使用第二种方式返回关闭键盘是否成功
        // A substitute View is created so that outV is never null when the second attempt runs.
        if (outV == null) {
            outV = new View(activity);
        }
        if (activity != null) {
            //方法一：通过当前焦点View关闭键盘
            try {
                // When no view has focus, getCurrentFocus returns null; the resulting
                // NullPointerException is swallowed and result1 stays false, leaving the second
                // attempt to do the work.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = activity.getCurrentFocus();
                result1 = imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Throwable e) {
            }

            //方法二:通过传入的View关闭键盘
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The second attempt runs even if the first succeeded. It uses the given View's
                // window token and flag 0 instead of HIDE_NOT_ALWAYS.
                if (imm.isActive() && (outV != null)) {
                    result2 = imm.hideSoftInputFromWindow(outV.getApplicationWindowToken(), 0);
                }
            } catch (Throwable e) {
            }
        }
        // True if either attempt reported hiding the keyboard; false when activity is null or both
        // attempts failed or threw.
        return result1 || result2;
    }

    /**
     * @param editText 获得焦点的EditText，调用之前确保已经调用了requestFocus
     */
    public static void showSoftInput(Context context, View editText) {
        // Null arguments return silently, and any exception from the input method manager is
        // printed rather than thrown.
        if (editText == null || context == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling shows the keyboard if it is hidden and hides it if it is shown, so two calls in
        // a row return to the starting state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleSoftInputForDialog(Context context, Dialog dialog) {
        if (dialog == null || context == null) {
            return;
        }

        try {
            // The dialog window is first set to request a visible keyboard; the toggle then flips
            // the current keyboard state. Any exception, for example from a dialog without a
            // window, is printed.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * 全屏设置
     */
    public static void setFullScreen(Activity activity) {
        // requestWindowFeature must run before setContentView, otherwise the platform throws, so
        // this belongs at the start of onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public static void requestNoTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int h = 0;
        try {
            // The platform dimen is looked up by name. If it is missing, getIdentifier returns 0
            // and getDimensionPixelSize throws, so the height falls back to 20 dp, for example 60
            // px at density 3.0.
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            h = context.getResources().getDimensionPixelSize(identifier);
        } catch (Throwable e) {
            e.printStackTrace();
            h = dpToPx(context, 20);
        }
        return h;
    }

    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // getSize reports the display area available to the app, which can leave out system
        // decorations such as the navigation bar, so the result may be smaller than the physical
        // screen.
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }

    /**
     * 获取手机的宽度
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    /**
     * 获得版本名
     */
    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup throws.
        String versionName = "1.0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            versionName = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 when the lookup throws; versionCode is the int form of the code.
        int value = 1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            value = info.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获得应用程序名字
     */
    public static String getAppName(Context context) {
        String str = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // getApplicationLabel returns a CharSequence that is cast to String; a
            // ClassCastException from that cast is caught like any other failure and leaves the
            // empty string.
            str = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phoneNumber) {
        try {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in and does not
            // place the call. If no activity can handle it, or the context cannot start one, the
            // exception is printed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码可见框
     */
    public static void setPasswordVisible(EditText edt, boolean isVisible) {
        // Changing the transformation method can move the cursor, so the selection start is saved
        // first and restored afterwards; for an empty field it stays -1 and no selection is set.
        int selectStart = -1;
        if (edt.getText().toString().length() > 0) {
            selectStart = edt.getSelectionStart();
        }

        if (isVisible) {
            // HideReturnsTransformationMethod shows the typed characters, hiding only line breaks,
            // while PasswordTransformationMethod masks them.
            edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (selectStart != -1) {
            edt.setSelection(selectStart);
        }
    }

    /**
     * 系统打开相册进行图片选取
     */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // The user picks from the external images collection; the chosen item's URI comes back in
        // the result Intent, which can then be passed to getImagePath.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getImagePath(Activity activity, Intent data) {

        if (data == null || data.getData() == null)
            return null;
        String picturepath = data.getData().toString().replace("file://", "");
        java.io.File file = new java.io.File(picturepath);
        if (file.exists()) {
            return picturepath;
        }

        try {
            // Second attempt: percent escapes are decoded, so %20 becomes a space, and the path is
            // checked again.
            picturepath = java.net.URLDecoder.decode(picturepath, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        file = new java.io.File(picturepath);
        if (file.exists()) {
            return picturepath;
        }

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Third attempt: for a content URI, the MediaStore DATA column, which holds a file path,
        // is queried. managedQuery hands the cursor to the activity to manage, so it is not closed
        // here.
        final Cursor cursor = activity.managedQuery(data.getData(),
                filePathColumn, null, null, null);

        // No row means the URI could not be resolved; the read-failure message is shown and null
        // is returned.
        if (cursor == null || cursor.getCount() == 0) {
            Toast.makeText(activity, com.lj.common.R.string.llib_fail_img_read, Toast.LENGTH_SHORT).show();
            return null;
        }

        final int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        final String selectedImagePath = cursor.getString(column_index);
        if (selectedImagePath != null) {
            // The column value is turned into a file URI and back into a path, so it goes through
            // the same prefix stripping and decoding as the earlier attempts before the existence
            // check.
            Uri selecedImage = Uri.fromFile(new java.io.File(selectedImagePath));
            Uri tempUri = Uri.parse(selecedImage.toString());
            if (tempUri != null) {
                picturepath = selecedImage.toString().replace("file://", "");
                try {
                    picturepath = java.net.URLDecoder.decode(picturepath, "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                file = new java.io.File(picturepath);
                if (file.exists()) {
                    return picturepath;
                }
            }
        } else {
            Toast.makeText(activity,
                    com.lj.common.R.string.llib_fail_img_read,
                    Toast.LENGTH_SHORT).show();
        }

        // Null means none of the attempts found a file that exists.
        return null;
    }

    /**
     * 系统剪切，剪切完成进入到Activitity的OnResult
     */
    public static void cropImage(Activity activity, File source, File output, int w, int h, int requestCode) {
        // When the manufacturer string contains HUAWEI, aspectX and aspectY are set to 0, so the
        // crop box is not fixed to a ratio; elsewhere 1 and 1 fix it to a square.
        boolean isHuawei = Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
        // The crop action and its extras are read by whichever app handles the intent. The cropped
        // JPEG is requested at w by h pixels into output, and the result returns under
        // requestCode. If no app handles the action, the ActivityNotFoundException is not caught
        // here.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("circleCrop", "false");
        intent.putExtra("aspectX", isHuawei ? 0 : 1);
        intent.putExtra("aspectY", isHuawei ? 0 : 1);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("output", Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 判断第三方应用是否存在
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // Here uri is a package name. getPackageInfo throws NameNotFoundException for an
            // absent package, which gives false. String.valueOf turns a null label into the text
            // null, which is also treated as not installed.
            String name = String.valueOf(pm.getPackageInfo(uri, 0).applicationInfo.loadLabel(pm));
            installed = !"null".equals(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * 根据插槽id,获取指定id手机设备的IMEI号，国际移动设备身份码，15位数字
     *
     * @param simId   此参数适用android5.0以上版本的系统,传0或1
     * @return 指定sim卡的imei号
     */
    public static String getImei(Context context, int simId) {
        String imei = "";

        try {
            // From Lollipop on, TelephonyManager's getImei(int) is found by reflection and called
            // with the slot index. Earlier versions use getDeviceId, which ignores simId. Any
            // failure, such as the method not existing or a permission denial, is printed and
            // leaves the empty string.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method getImeiMethod = telephonyManager.getClass().getDeclaredMethod("getImei", int.class);
                imei = (String) getImeiMethod.invoke(telephonyManager, simId);
            } else {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    /**
     * 获得设备的序列号
     */
    public static String getSerialNumber(Context context) {
        String serial = "";

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties is reached through reflection. Its static get is invoked with the
            // class object as receiver, which Java ignores for a static method. The value of
            // ro.serialno is returned, or the empty string if any step throws.
            serial = get.invoke(c, "ro.serialno").toString();
        } catch (Exception e) {
            e.printStackTrace();
            serial = "";
        }

        return serial;
    }

    /**
     * Translates in both directions: MALE and FEMALE in any case (through toUpperCase) become 男
     * and 女, while 男, 女 and 保密 become MALE, FEMALE and UNKNOWN. Null, UNKNOWN or any other input
     * gives 保密, so convertGender("female") returns 女.
     */
    public static String convertGender(String gender) {
        String ret = "保密";
        if (gender == null) {
            ret = "保密";
        } else {
            String s = gender.toUpperCase();
            switch (s) {
                case "MALE":
                    ret = "男";
                    break;
                case "男":
                    ret = "MALE";
                    break;
                case "女":
                    ret = "FEMALE";
                    break;
                case "FEMALE":
                    ret = "女";
                    break;
                case "保密":
                    ret = "UNKNOWN";
                    break;
                case "UNKNOWN":
                default:
                    ret = "保密";
                    break;
            }
        }
        return ret;
    }

    /**
     * Builds a filled circle whose intrinsic width and height are both size pixels, with color
     * given as an ARGB int.
     */
    public static GradientDrawable createShapeDrawable(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);// 设为圆形
        drawable.setSize(size, size);
        drawable.setColor(color);// 设置背景色
        return drawable;
    }

    public static String formatDecimal(float value) {
        // The # digits drop trailing zeros, so 3.456f gives 3.46 and 3.0f gives 3. The decimal
        // separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");//格式化保留两位小数
        return decimalFormat.format(value);
    }
}
