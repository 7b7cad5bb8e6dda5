/*
 * Wraps one Android TextToSpeech engine in a process-wide singleton. initTextSpeech loads three
 * parallel resource arrays (integer language codes, display names and language tags) and creates
 * the engine, whose setup finishes asynchronously in onInit. speak maps a code to a Locale through
 * getLocale, sets it, falls back to the device default when data is missing or the language is
 * unsupported, and flushes the queue. Every method except getInstance and isInitSuccess
 * dereferences textToSpeech or the arrays, so initTextSpeech must run first.
 */
package com.pridalia.smart.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.pridalia.smart.R;
import com.pridalia.smart.log.LogUtils;

import java.util.Locale;
import java.util.Set;

public class SpeechUtils {
    // 中文
    public static final String LAN_CN = "zh-CN";
    // 美式英语
    public static final String LAN_EN = "en-US";
    private static SpeechUtils instance;
    /**
     * Set only from the engine's init callback; false until it runs and stays false if
     * initialization fails.
     */
    boolean isInitSuccess = false;

    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_EN = 0;
    public static final int TYPE_CN = 1;

    private TextToSpeech textToSpeech;

    /**
     * Parallel arrays: entry i of LanguageIntList matches entry i of LanguageInternationList, so
     * the tag array must be at least as long or getLocale throws ArrayIndexOutOfBoundsException.
     */
    int[] LanguageIntList;
    String[] LanguageStrList;
    String[] LanguageInternationList;

    // 懒汉式单例, 双重检查加锁
    public static SpeechUtils getInstance() {
        // Lazily creates the single instance under a class lock, checking again inside the lock so
        // two threads cannot both construct one.
        if (instance == null) {
            synchronized (SpeechUtils.class) {
                if (instance == null) {
                    instance = new SpeechUtils();
                }
            }
        }
        return instance;
    }

    //初始化语音合成
    public void initTextSpeech(Context context) {
        LanguageIntList = context.getResources().getIntArray(R.array.language_array_integer_type);
        LanguageStrList = context.getResources().getStringArray(R.array.language_array_string);
        LanguageInternationList = context.getResources().getStringArray(R.array.language_array_internationalization);
        //创建语音合成器
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                LogUtils.e("TextToSpeech init status : " + status);
                if (status == TextToSpeech.SUCCESS) {
                    isInitSuccess = true;
                    // Available languages are only logged here; nothing is stored for later
                    // checks.
                    Set<Locale> locales = textToSpeech.getAvailableLanguages();
                    for (Locale locale : locales) {
                        // 获取到语言对应的国际标记和语言标签
                        String languageTag = locale.toLanguageTag();
                        String language = locale.getLanguage();
                        LogUtils.i("TextToSpeech Supported Languages : " + languageTag + " , " + language);
                    }
                } else {
                    LogUtils.e("TextToSpeech init status : " + status);
                }
            }
        });
    }

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    public void speak(String text, int languageType) {
        Locale languageLocale = getLocale(languageType);
        // getLocale runs twice per call, once for this log and once for setLanguage, so its log
        // line appears twice.
        LogUtils.i("TextToSpeech : " + text + " , languageType : " + languageType + " , available : " + textToSpeech.isLanguageAvailable(languageLocale));
        //设置语言
        int result = textToSpeech.setLanguage(getLocale(languageType));
        //返回值
        //LANG_COUNTRY_AVAILABLE 地区和语言都支持
        //LANG_AVAILABLE 支持该语言
        //LANG_COUNTRY_VAR_AVAILABLE 语言、地区和 variant 都支持
        //LANG_MISSING_DATA 缺少数据
        //LANG_NOT_SUPPORTED 语言不支持
        //-2 不支持该语言
        //TextToSpeech.QUEUE_FLUSH：如果有语句正在播放，停止这一条语句，而播放下一条语句。
        //TextToSpeech.QUEUE_ADD：如果有语句正在播放，等待前面的语句播报完毕以后在进行播放。
        LogUtils.e("TextToSpeech setLanguage  result : " + result);
        //判断是否支持该语言
        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            // The fallback's own setLanguage result is not checked; speech proceeds with whatever
            // language the engine accepts.
            LogUtils.i("TextToSpeech 不支持该语言" + result);
            // 尝试使用默认语言
            textToSpeech.setLanguage(Locale.getDefault());
            // 重新尝试朗读文本
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "unique_id");
        } else {
            LogUtils.i("TextToSpeech 支持该语言" + result);
            // QUEUE_FLUSH drops any pending speech, and both branches reuse the utterance ID
            // "unique_id", so progress callbacks cannot tell utterances apart.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "unique_id");
        }
    }

    public void stopSpeak() {
        // Calls stop only while speech is playing.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    public boolean isTtsSupported() {
        // 检查是否支持默认语言（英语）
        int result = textToSpeech.isLanguageAvailable(Locale.US);
        // Checks US English only, and a LANG_COUNTRY_VAR_AVAILABLE result counts as unsupported
        // here.
        return result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE;
    }

    // 设置音频播放事件
    public void setListen(UtteranceProgressListener listener){
        // Replaces any earlier listener; the engine keeps one at a time.
        textToSpeech.setOnUtteranceProgressListener(listener);
    }

    public Locale getLocale(int lanType){
        Locale resultLocale = Locale.US;
        // Linear scan without break: with duplicate codes the last match wins, and an unmatched
        // code leaves Locale.US; the whole tag string is passed as the language argument of new
        // Locale.
        for(int i = 0 ; i < LanguageIntList.length; i ++ ){
            if(lanType == LanguageIntList[i]){
                resultLocale = new Locale(LanguageInternationList[i]);
            }
        }
        LogUtils.i("getLocale : " + lanType + " , resultLocale : " + resultLocale.getLanguage());
        return resultLocale;
    }
}
