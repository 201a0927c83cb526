/*
 * Static helpers used across the app. They format amounts in cents, stock counts, countdowns,
 * badges and phone numbers, and they parse scanned codes and numbers. They also hide the keyboard,
 * restyle QMUI buttons, open the image viewer, read and write settings in the "appinfo" SPUtils
 * store, and handle the JS bundle and timestamped logs under RNConstant.BASE_BUNDLE_DIR. The only
 * shared mutable state is the public static fields, notably lastTime used by isSameTime. The file
 * helpers swallow their errors, so callers get no signal when a write or copy fails.
 */
package com.dalvotix.freshdelivery.util.peng;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.dalvotix.freshdelivery.app.MyApplication;
import com.dalvotix.freshdelivery.constant.RNConstant;
import com.dalvotix.freshdelivery.ui.activity.imageshow.ImageShowActivity;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class PengUtils {


    //表示扫码枪扫码
    public static  boolean ISOPENSCAN=true;
    /**
     * Gap in milliseconds below which isSameTime treats a call as a repeat of the previous one.
     */
    public static final long PRIODTIME = 500;
    /**
     * Shared by every caller of isSameTime, so taps on two different controls within 500 ms also
     * count as a repeat.
     */
    public static long lastTime = 0;//记录上次点击的时间
    public static  String PDANAME="alps";
    public static  String ORDERTYPR_ASC="ASC";
    public static  String ORDERTYPR_DESC="DESC";

    /**
     * A code without a dash counts as a product code and one with a dash as a storage code; null
     * or empty input is neither.
     */
    public static boolean getIsProductCode(String code){
        if (TextUtils.isEmpty(code)){
            return false;
            }
        return !code.contains("-");
    }

    public static boolean getIsStorageCode(String code){
        if (TextUtils.isEmpty(code)){
            return false;
        }
        return code.contains("-");
    }

    public static String getMoneyShow(int oldTotal) {
        // Turns cents into a string with two decimals: 1234 gives "12.34". String.format follows
        // the default locale, so the decimal separator depends on it.
        double v = oldTotal * 0.01;
        return String.format("%.2f", v);
    }


    public static String getMoneyShowInt(int oldTotal) {
        // Integer division drops the cents and truncates toward zero: 1299 gives "12" and -150
        // gives "-1".
        int v = oldTotal / 100;
        return String.valueOf(v);
    }
    public static String getMoneyShowWithUnit(int oldTotal) {
        return "¥" + getMoneyShow(oldTotal);
    }

    public static String getStockShow(double stocks) {
        // The cast truncates toward zero: 3.9 gives "3".
        return (int) stocks+"";
    }

    public static String getFormatTime(long remainTime) {
        StringBuilder time = new StringBuilder();
        // Only a strictly positive value gets the remaining-time label; zero and negative values
        // get the overtime label and are shown as their absolute value.
        if (remainTime > 0) {
            time.append("剩余时间  ");
        } else {
            time.append("超时时间  ");
        }
        // Milliseconds are cut to whole seconds before abs. Example: 3725000 ms gives 3725 s, hour
        // 1, minutes 62 % 60 = 2 and seconds 5, so the result is "01:02:05". Hours never wrap, so
        // 100 hours shows as "100".
        remainTime = Math.abs(remainTime / 1000);
        long hourSeconds = 3600;
        long minuterSeconds = 60;
        long hour = remainTime / hourSeconds;
        long minuter = (remainTime / minuterSeconds) % minuterSeconds;
        long seconds = (remainTime % minuterSeconds);
        time.append(hour > 9 ? hour : ("0" + hour))
                .append(":")
                .append(minuter > 9 ? minuter : ("0" + minuter))
                .append(":")
                .append(seconds > 9 ? seconds : ("0" + seconds));
        return time.toString();
    }

    public static boolean isSameTime(){
        long now = System.currentTimeMillis();
        // Returns true when less than PRIODTIME has passed since the previous call. lastTime is
        // updated on every call, including rejected ones, so taps spaced 400 ms apart keep
        // returning true.
        if (now - lastTime < PRIODTIME) {
            lastTime = now;
            return true;
        }
        lastTime = now;
        return false;
    }

    public static int getStorageIntvalue(String string){
        // Example: "A12-05" splits into "A12" and "05". The letters A, B, a and b are removed from
        // the first part only, which leaves "12", and "1205" parses to 1205. Parts after the
        // second are ignored. Input with no dash, or "12-" (which split turns into one piece
        // because trailing empties are dropped), or non-numeric parts all return -1.
        if (!string.contains("-")){
            return -1;
        }
        String[] split = string.split("-");
        if (split.length<2){
            return -1;
        }
        String first=split[0].replace("A","").replace("B","").replace("a","").replace("b","");
        String second=split[1];
        try {
            int i=Integer.parseInt(first+second);
            return  i;
        }catch (Throwable throwable){
            return -1;
        }

    }

    public static int getIntByString(String string){
        // Any parse failure, including null input, returns -1, so an input of "-1" looks the same
        // as bad input.
        try {
            int i=Integer.parseInt(string);
            return  i;
        }catch (Throwable throwable){
            return -1;
        }

    }

    /**
     * Same rule as getIntByString: -1 on any failure.
     */
    public static long getLongByString(String string){
        try {
            long i=Long.parseLong(string);
            return  i;
        }catch (Throwable throwable){
            return -1;
        }

    }

    /*
    隐藏系统的键盘
     */
    public static void hideSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /*
    修改QRounButton 的边框颜色
     */
    public static void changeQmuiRounBtBorderColor(QMUIRoundButton qmuiRoundButton,
                                                   @ColorRes int color){
        if (qmuiRoundButton==null){
            return;
        }


        // The cast requires the button's background to still be a QMUIRoundButtonDrawable. The
        // stroke is 1 dp converted to this device's pixels and takes the color of the resource id.
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qmuiRoundButton.getBackground();
        background.setStrokeData(QMUIDisplayHelper.dp2px(qmuiRoundButton.getContext(), 1),
                ColorStateList.valueOf(qmuiRoundButton.getContext().getResources().getColor(color)));
    }

    /*
    修改QRounButton 的背景颜色和边框颜色
     */
    public static void changeQmuiRounBtBgAndBorderColor(QMUIRoundButton qmuiRoundButton,
                                                        @ColorRes int color){
        if (qmuiRoundButton==null){
            return;
        }


        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qmuiRoundButton.getBackground();
        background.setStrokeData(QMUIDisplayHelper.dp2px(qmuiRoundButton.getContext(), 1),
                ColorStateList.valueOf(qmuiRoundButton.getContext().getResources().getColor(color)));
        // The same color also fills the background, so border and fill match.
        background.setBgData(ColorStateList.valueOf(qmuiRoundButton.getContext().getResources().getColor(color)));
    }

    public static void goToImageshowAct(Context context, ArrayList<String> images,
                                        int selectPos){
        Intent intent = new Intent( context, ImageShowActivity.class);
        // The receiving activity gets the list under "images" and the index to open at under
        // "images_position".
        intent.putExtra("images", images);
        intent.putExtra("images_position", selectPos);
        context.startActivity(intent);
    }

    public static void simpleLoadImage(Context context, String url, ImageView imageView) {
        ImageUtil.loadImage(context,url,imageView);
    }

    public static String getGoodsNumberShow(int number) {
        // Counts above 99 collapse to "99+"; 99 and anything lower, negatives included, are
        // printed as they are.
        if (number<=99){
            return number+"";
        }else {
            return "99+";
        }
    }

    public static String getPhoneNumnerShow(String phoneNumber) {
        // Masks characters 3 to 6: "13812345678" becomes "138****5678". Strings shorter than 7
        // come back unchanged, and a string of exactly 7 gives its first three characters plus
        // four stars.
        if (phoneNumber.length()<7){
            return phoneNumber;
        }
        String substring = phoneNumber.substring(0, 3);
        substring=substring+"****";
        substring=substring+phoneNumber.substring(7,phoneNumber.length());
        return substring;
    }

    public static String getShopCode(){
        // Every setting in this class lives in the SPUtils store named "appinfo"; getters without
        // a default argument return SPUtils' own default when the key is missing.
        return  SPUtils.getInstance("appinfo").getString("storeCode");
    }
    public static void setShopCode(String shopcode){
        // Both refresh events are posted before the new code is saved; each carries a plain
        // Object, and subscribers are matched only by the tag string.
        EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
        EventBus.getDefault().post(new Object(), "tag_category_refresh");
        SPUtils.getInstance("appinfo").put("storeCode",shopcode);
    }

    public static String getShopLogo(){
        return  SPUtils.getInstance("appinfo").getString("storelogo");
    }
    public static void setShopLogo(String Logo){
        // Passing true makes SPUtils commit synchronously instead of applying in the background;
        // setShopCode and setCategoryStoreTypeCode write without it.
        SPUtils.getInstance("appinfo").put("storelogo",Logo,true);
    }
    public static String getLocationLatitude(){
        return  SPUtils.getInstance("appinfo").getString("latitude");
    }
    public static String getLocationLongitude(){
        return  SPUtils.getInstance("appinfo").getString("longitude");
    }
    public static String getAddress(){
        return  SPUtils.getInstance("appinfo").getString("address");
    }
    public static String getAddressName(){
        return  SPUtils.getInstance("appinfo").getString("addressName");
    }
    public static String getCity(){
        return  SPUtils.getInstance("appinfo").getString("city");
    }
    public static String getJsBundleVersion(){
        // Falls back to "0.0" when no version has been stored yet.
        return  SPUtils.getInstance("appinfo").getString("key_rn_js_bundle_version","0.0");
    }
    public static void setJsBundleVersion(String version){
         SPUtils.getInstance("appinfo").put("key_rn_js_bundle_version",version,true);
    }
    public static long getReceiveAddressID(){
        // Returns 0 until an address id has been saved.
        return  SPUtils.getInstance("appinfo").getLong("key_receive_address_id",0);
    }
    public static void setReceiveAddressID(long id){
        SPUtils.getInstance("appinfo").put("key_receive_address_id",id,true);
    }

    public static String getMemberID(){
        // Falls back to "1" when no member id has been stored.
        return  SPUtils.getInstance("appinfo").getString("key_user_menber_id","1");
    }
    public static void setMemberID(String memberID){
         SPUtils.getInstance("appinfo").put("key_user_menber_id",memberID,true);
    }

    public static String getCategoryStoreTypeCode(){
        // Falls back to "001" when no store type code has been stored.
        return  SPUtils.getInstance("appinfo").getString("key_store_type_code","001");
    }
    public static void setCategoryStoreTypeCode(String memberID){
        SPUtils.getInstance("appinfo").put("key_store_type_code",memberID);
    }

    /**
     * @方法描述： * 将字符串转为时间戳
     * 传入参数为：yyyy-MM-dd HH:mm:ss格式    int rq,输出rq.getTime();
     */
    public static Date stringToDate(String time){
        // Expects exactly the yyyy-MM-dd HH:mm:ss pattern in the default time zone; on a parse
        // failure it prints a message and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            System.out.println("输入的日期格式有误！");
            e.printStackTrace();
        }
        return date;
    }

    public static long getIntToMillis(String shijian){
        // Appends midnight, so the argument must be a bare yyyy-MM-dd date; the result is the
        // epoch millis of the start of that day in the default time zone.
        Date date = stringToDate(shijian+" 00:00:00");
        return date.getTime();
    }

    public static String getCategoryChannelCode() {
        return "22";
    }



    public static String millisToDateString(long millis){
        // Uses the same pattern stringToDate parses, in the default time zone; the log writers use
        // it to stamp each line.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String date = simpleDateFormat.format(new Date(millis));
         return date;
    }

    public static boolean isJsBundleFileExit(){
        // Checks the same path that getCacheJsBundleFilePath returns and that copyCfg writes.
        File file = new File(RNConstant.BASE_BUNDLE_DIR + "index.jsbundle");
        return  file.exists();
    }

    public static String getCacheJsBundleFilePath(){
        File file = new File(RNConstant.BASE_BUNDLE_DIR + "index.jsbundle");
        return file.getAbsolutePath();
    }

    public static void writeRnLogToLogAppend(String log){
        File file=new File(RNConstant.BASE_BUNDLE_DIR + "log");
        // Creates the log directory when it is missing, prefixes the line with the current time
        // and appends it to rnUpdataLog.txt; writeLogToLogAppend does the same for simpleLog.txt.
        if (!file.exists()){
            file.mkdirs();
        }
        String path=file.getAbsolutePath()+"/rnUpdataLog.txt";
        String date = millisToDateString(System.currentTimeMillis());
        log=date+" "+log;
        writeToFile(path,log);
    }
    public static void writeLogToLogAppend(String log){
        File file=new File(RNConstant.BASE_BUNDLE_DIR + "log");
        if (!file.exists()){
            file.mkdirs();
        }
        String path=file.getAbsolutePath()+"/simpleLog.txt";
        String date = millisToDateString(System.currentTimeMillis());
        log=date+" "+log;
        writeToFile(path,log);
    }

    public static void writeToFile(String filePath,String log){
        FileOutputStream fOut=null;
        try {
            File file = new File(filePath);
            // true opens the file in append mode. Each call adds one line ending in \r\n, encoded
            // in the platform default charset, and any exception is swallowed.
            fOut= new FileOutputStream(file,true);
            BufferedOutputStream bufferedOutputStream=new BufferedOutputStream(fOut);
            bufferedOutputStream.write((log+"\r\n").getBytes());
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        }catch (Exception e){

        }finally {
            // Closes the file stream when an exception skipped the buffered close; after a normal
            // run, closing the already closed stream again does nothing.
            closeQuietly(fOut);
        }

    }
    public static void writeToFileNoappend(String filePath,String log){
        FileOutputStream fOut=null;
        try {
            File file = new File(filePath);
            // false truncates the file, so afterwards it holds only this one line.
            fOut= new FileOutputStream(file,false);
            BufferedOutputStream bufferedOutputStream=new BufferedOutputStream(fOut);
            bufferedOutputStream.write((log+"\r\n").getBytes());
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        }catch (Exception e){

        }finally {
            closeQuietly(fOut);
        }

    }

    //block拷贝文件
    public static void copyCfg(String path){
        //定义在SD卡上创建的文件名
        String fname = RNConstant.BASE_BUNDLE_DIR + "index.jsbundle";
        //在SD卡上创建文件夹

        File dir=new File(RNConstant.BASE_BUNDLE_DIR);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File afile =new File(fname);
        // An existing bundle file is never overwritten; once the file is there this method does
        // nothing.
        if(afile.exists()){
            return;
        }
        InputStream stream_in=null;
        FileOutputStream fout=null;
        try {
            // Reads the packaged asset through the class loader at "assets/" plus path. If the
            // asset is missing the stream is null and the read below throws into the catch.
            stream_in=MyApplication.getBaseApplication()
                    .getClass().getClassLoader().getResourceAsStream("assets/"+path); //从工程中读出保存的文本信息
            fout=new FileOutputStream(fname); //返回SD卡上指定名字的文件对象
            int c;
            byte[] by=new byte[1024]; //建立一个数组用于将字符保存到指定路径(文件夹)下的文件
            // Copies in 1 KB chunks and writes only the c bytes actually read in each chunk.
            while((c=stream_in.read(by))!=-1){
                fout.write(by,0,c);
            }
            stream_in.close(); //关闭流
            fout.close(); //释放掉所占的资源
        } catch (Exception e) {
            // On any failure the output is closed first and the partial file is deleted, so
            // isJsBundleFileExit does not report a truncated bundle and a later copyCfg call can
            // try again.
            closeQuietly(fout);
            afile.delete();
        } finally {
            closeQuietly(stream_in);
            closeQuietly(fout);
        }
    }

    /**
     * Ignores null and any error from close, so it can be called on streams that were never opened
     * or are already closed.
     */
    private static void closeQuietly(Closeable closeable){
        if (closeable==null){
            return;
        }
        try {
            closeable.close();
        }catch (Exception ignored){
        }
    }

    public static int getItemShowType(int position, int count) {
        // A lone row is ITEM_JUSTONE; with two or more rows the first is ITEM_TOP, the last is
        // ITEM_BOTTOM and the rest are ITEM_CONTENT. Example with count 5: row 0 is TOP, rows 1 to
        // 3 are CONTENT and row 4 is BOTTOM. Any other input, such as count 0 or a position
        // outside 0..count-1, falls through to ITEM_JUSTONE.
        if (position == 0&&count==1){
            return ItemShowType.ITEM_JUSTONE;
        }
        if (position == 0&&count==2){
            return ItemShowType.ITEM_TOP;
        }
        if (position == 1&&count==2){
            return ItemShowType.ITEM_BOTTOM;
        }

        if (position == 0&&count>2){
            return ItemShowType.ITEM_TOP;
        }

        if (position>0&&(position<count-1)&&count>2){
            return ItemShowType.ITEM_CONTENT;
        }

        if (position == count-1&&count>2){
            return ItemShowType.ITEM_BOTTOM;
        }
        return ItemShowType.ITEM_JUSTONE;
    }


}
