/*
 * Holds the results of two text actions for the UI: translating a short text between two
 * languages, and exporting text to a Word document. translateWordText runs a TranslationTask, and
 * startTextTranslate runs a DocxExporter. Each reports back through a callback that uses
 * postValue, so the results can arrive from any thread and observers see them on the main thread.
 * mTransData carries the translated text, or null, and mWordTextShareState carries the export flag
 * together with the file.
 */
package com.zalnevan.recording.module.audiofuc.ttrans.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import translator.TranslationTask
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.storefile.AppStorage
import docx.DocxExporter
import java.io.File

/**
 * 功能描述: 文本翻译ViewModel
 */
class RecordTextTranslateViewModel : ViewModel() {

    /** 文本翻译结果 */
    private val mTransData = MutableLiveData<String?>()
    fun getTransData() : LiveData<String?> = mTransData

    /**
     * 文档分享结果
     * - first: Word文档生成结果
     * - second: 文档文件
     */
    private val mWordTextShareState = MutableLiveData<Pair<Boolean, File?>>()
    fun getWordTextShareState() : LiveData<Pair<Boolean, File?>> = mWordTextShareState

    /**
     * 生成的Word文档
     */
    fun resultDocxFile(): File {
        // The file name is fixed, so each export overwrites the document made by the previous one.
        return File(AppStorage.getDocxDir(),"text_translate_result.docx")
    }

    /**
     * 生成的文本文档
     */
    fun resultTxtFile(): File {
        return File(AppStorage.getTxtDir(),"text_translate_result.txt")
    }

    /**
     * 由文本生成Word文档
     */
    fun startTextTranslate(textContent: String?): Boolean {
        // Null or empty text returns false at once and posts no share state. Otherwise the return
        // value comes from export(), while the outcome and file are posted separately by the
        // callback.
        if (textContent.isNullOrEmpty()) return false
        return DocxExporter(textContent, resultDocxFile(), object: DocxExporter.TranslateResultCallback {
            override fun onResult(ok: Boolean, file: File?) {
                mWordTextShareState.postValue(Pair(ok, file))
            }
        }).export()
    }

    /**
     * 翻译单词文本
     * @param transText 文本
     * @param from 原文语种
     * @param to 译文语种
     */
    fun translateWordText(transText: String?, from: RecordLanguageData?, to: RecordLanguageData?) {
        // Missing input posts null, so observers handle it in the same way as a failed
        // translation.
        if (transText.isNullOrEmpty() || from == null || to == null) return mTransData.postValue(null)
        val task = TranslationTask(transText, from, to)
        task.setCallback(object: TranslationTask.TranslationCallback {
            override fun onResult(isSuccess: Boolean, result: String?) {
                // A failure is turned into null, so observers cannot tell a failure apart from an
                // empty result.
                mTransData.postValue(if(isSuccess) result else null)
            }
        })
        task.start()
    }

}
