/*
 * Drives voice changing for recordings: it loads a list of audio files through an RxJava pipeline
 * and converts a source file into a voice-changed copy with FmodSound.saveSound on an IO
 * coroutine. Results reach the UI only through the LiveData fields, which the Rx consumers and the
 * local change listener fill with postValue. After a successful conversion the output path is
 * posted and a second Rx pipeline hands the new file to SaveChangedAudioSource. That source and
 * SaveChangedAudioSuccessConsumer share Ref holders so the consumer can read what the source
 * produced.
 */
package com.zalnevan.recording.module.sound.mvvm

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.db.model.DBAudioFile
import com.zalnevan.recording.module.sound.FmodSound
import com.dordenia.common.utils.FileUtils
import f.j.d.f.t.c.AudioFileLoader
import f.j.d.f.t.c.LoadAudioFilesConsumer
import f.j.d.f.t.c.LoadAudioFilesErrorConsumer
import f.j.d.f.t.c.SaveChangedAudioErrorConsumer
import f.j.d.f.t.c.SaveChangedAudioSource
import f.j.d.f.t.c.SaveChangedAudioSuccessConsumer
import logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AudioChangeViewModel: ViewModel() {
    val audioFiles = MutableLiveData<List<AudioFile>>()

    val message = MutableLiveData<String>()

    /**
     * Receives the destination path after saveSound returns 0, before the saved record is created.
     */
    val changedPath = MutableLiveData<String>()

    val audioFile = MutableLiveData<DBAudioFile>()

    val progressState = MutableLiveData<String>()

    val errorState = MutableLiveData<String>()


    @SuppressLint("CheckResult")
    fun loadAudioFiles() {
        // The same list instance goes to both the loader and the success consumer, so the consumer
        // reads whatever the loader added.
        val list = mutableListOf<AudioFile>()
        // subscribeOn makes AudioFileLoader run on an IO thread, and observeOn delivers the
        // consumers' callbacks on the main thread.
        Observable.create(
            AudioFileLoader(
                list
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                LoadAudioFilesConsumer(
                    this,
                    list
                ), LoadAudioFilesErrorConsumer(this)
            )
    }

    /**
     * Uses postValue, so it can be called from the IO coroutine and from the Rx callbacks alike.
     */
    fun showMessage(msg: String) {
        message.postValue(msg)
    }

    fun startChangeVoice(type: Int, srcFilePath: String?, destFilePath: String?, destFileName: String?) {
        Logger.d(TAG, "doChangeVoice src:$srcFilePath, dst: $destFilePath")
        // If any path or the name is null or empty, it returns without posting a message.
        if (srcFilePath.isNullOrEmpty() || destFilePath.isNullOrEmpty() || destFileName.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch(context = Dispatchers.IO) {
            // This listener is called directly by the try block below rather than registered
            // anywhere, so onFinish and onError run on the IO coroutine.
            val listener = object : FmodSound.ChangeListener {
                override fun onFinish(path: String, savePath: String, type: Int) {
                    Log.e(TAG, "onFinish: $path,\n,---->$savePath")
                    changedPath.postValue(savePath)
                    // The file manager is released on both the success and the error path.
                    FileUtils.AudioFileManager.release()
                    if (destFileName == null) {
                        showMessage(msg = "变声失败")
                    } else {
                        // filled in by the source, read back by the success consumer
                        val isSaved = Ref.BooleanRef()
                        val savedFile = Ref.ObjectRef<DBAudioFile?>()
                        // The two Ref holders are created once per conversion, so concurrent
                        // conversions do not share state.
                        Observable.create(
                            SaveChangedAudioSource(
                                savedFile,
                                destFileName,
                                savePath,
                                isSaved
                            )
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                SaveChangedAudioSuccessConsumer(
                                    isSaved,
                                    this@AudioChangeViewModel,
                                    savedFile
                                ),
                                SaveChangedAudioErrorConsumer(this@AudioChangeViewModel)
                            )
                    }
                }

                override fun onError(error: String?) {
                    Log.e(TAG, "onError: $error")
                    FileUtils.AudioFileManager.release()
                    showMessage("变声失败")
                }
            }
            try {
                // Playback is stopped before saving so the engine is not playing while it renders
                // the file.
                if (FmodSound.isPlaying()) {
                    FmodSound.stopPlay()
                }
                // saveSound returns 0 on success, and any other code is reported as a generic
                // error; for example, a return of -1 leads to onError("error") and the failure
                // message.
                val rt = FmodSound.saveSound(srcFilePath, type, destFilePath)
                if (rt == 0) {
                    listener.onFinish(
                        srcFilePath,
                        destFilePath,
                        type
                    )
                } else {
                    listener.onError("error")
                }
            } catch (e: Exception) {
                // e.message can be null, which onError accepts because its parameter is String?.
                listener.onError(e.message)
            }
        }
    }

    companion object {
        private const val TAG = "AudioChangeViewModel"
    }

}
