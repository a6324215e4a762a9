/*
 * Stand-in for com.alibaba.idst.nui.NativeNui of the Alibaba Cloud NUI speech SDK (nuisdk AAR, not
 * served), which streams audio to Aliyun's cloud recogniser and synthesiser. Called members only:
 * - streaming recognition (initialize, setParams, startDialog, stopDialog, cancelDialog, release):
 *   pulls 16 kHz mono 16-bit PCM through onNuiNeedAudioData at the pace a microphone delivers it and
 *   hands it to Debian's pocketsphinx (pocketsphinx_continuous, en-us model); each utterance it
 *   finds comes back as EVENT_ASR_PARTIAL_RESULT then EVENT_SENTENCE_END with
 *   {"payload":{"result":...}}. stopDialog ends the audio with STATE_PAUSE, release with STATE_CLOSE.
 * - file transcription (startFileTranscriber): decodes the file with ffmpeg, recognises it with
 *   pocketsphinx and answers EVENT_FILE_TRANS_UPLOAD_PROGRESS, _UPLOADED and _RESULT
 *   ({"status":20000000,"flash_result":{"sentences":[{"text":...}]}}), or EVENT_ASR_ERROR.
 * - speech synthesis (tts_initialize, setparamTts, startTts, pauseTts, cancelTts,
 *   tts_release): espeak-ng (Mandarin voice for Chinese text, else en-us; speed_level, volume and
 *   pitch_level applied; SSML text, "<speak>...", read as markup), resampled to "sample_rate" (16000 by default) and delivered as PCM chunks
 *   through onTtsDataCallback between TTS_EVENT_START and TTS_EVENT_END.
 * Callbacks arrive on worker threads, as with the SDK. Return codes: 0 success, else an error.
 */
package com.alibaba.idst.nui;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class NativeNui {

    private static final int ERROR_STATE = 240001;     // not initialised, or a dialog already runs
    private static final int ERROR_PARAMS = 240002;    // bad parameters or empty text
    private static final int ERROR_ENGINE = 240003;    // the recogniser or synthesiser failed
    private static final int BYTES_PER_SECOND = 16000 * 2;
    private static final String[] RECOGNISER = {"pocketsphinx_continuous", "-infile", "/dev/stdin", "-logfn", "/dev/null"};

    private INativeNuiCallback nuiCallback;
    private INativeFileTransCallback fileCallback;
    private volatile Thread dialog;
    private volatile boolean dialogRunning;
    private volatile boolean released;
    private int sentenceIndex;

    private INativeTtsCallback ttsCallback;
    private final Map<String, String> ttsParams = new HashMap<>();
    private ExecutorService ttsWorker;
    private volatile int ttsGeneration;
    private volatile boolean ttsBusy;
    private volatile boolean ttsPaused;

    public NativeNui() {
    }

    public NativeNui(Constants.ModeType mode) {
    }

    // ------------------------------------------------------------------ streaming recognition

    public synchronized int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        // The params, level and saveLog arguments are ignored here, so no app key, token, service
        // address or log setting takes effect. The SDK configures its connection and logging from
        // these arguments.
        if (callback == null) return ERROR_PARAMS;
        nuiCallback = callback;
        released = false;
        return 0;
    }

    public int setParams(String params) {
        // The string is neither read nor checked, so any value succeeds once a callback is set.
        // The SDK applies the parameters it is given.
        return nuiCallback == null ? ERROR_STATE : 0;
    }

    public synchronized int startDialog(Constants.VadMode mode, String params) {
        // The mode and params arguments are ignored, so recognition runs until stopDialog whatever
        // VadMode is passed. In the SDK, the VadMode selects how the dialog detects speech.
        if (nuiCallback == null || released || dialog != null) return ERROR_STATE;
        dialogRunning = true;
        Thread t = new Thread(() -> runDialog(nuiCallback), "nui-dialog");
        dialog = t;
        t.start();
        return 0;
    }

    private void runDialog(INativeNuiCallback cb) {
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        Process recogniser = null;
        Thread reader = null;
        try {
            recogniser = start(withLineOutput(RECOGNISER));
            Process p = recogniser;
            reader = new Thread(() -> readSentences(cb, p), "nui-dialog-result");
            reader.start();
            OutputStream audio = p.getOutputStream();
            byte[] buffer = new byte[BYTES_PER_SECOND / 10];
            long begin = System.currentTimeMillis();
            long fed = 0;
            while (dialogRunning) {
                // onNuiAudioRMSChanged is never called in this stub. The SDK reports the level of
                // the audio it pulls.
                int n = cb.onNuiNeedAudioData(buffer, buffer.length);
                if (n > 0) {
                    audio.write(buffer, 0, n);
                    audio.flush();
                    fed += n;
                }
                // a microphone delivers 32000 bytes a second: read no faster than that
                long wait = begin + fed * 1000 / BYTES_PER_SECOND - System.currentTimeMillis();
                Thread.sleep(n > 0 ? Math.max(0, wait) : 20);
            }
            audio.close();
            reader.join(30_000);
        } catch (IOException e) {
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_ENGINE, 0, null, new AsrResult(String.valueOf(e), ERROR_ENGINE));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (recogniser != null) recogniser.destroy();
            synchronized (this) {
                dialog = null;
            }
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        }
    }

    private void readSentences(INativeNuiCallback cb, Process p) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || !dialogRunning && released) continue;
                String json = new JSONObject()
                        .put("header", new JSONObject().put("status", 20000000))
                        .put("payload", new JSONObject().put("index", ++sentenceIndex).put("result", line))
                        .toString();
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, new AsrResult(json, 0));
                // Here the partial result always equals the final sentence, with one pair per
                // utterance. The SDK can send partial results that grow while the speaker is still
                // talking.
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, new AsrResult(json, 0));
            }
        } catch (Exception ignored) {
            // the recogniser was stopped
        }
    }

    public int stopDialog() {
        Thread t = dialog;
        dialogRunning = false;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(30_000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return 0;
    }

    public int cancelDialog() {
        released = true;
        return stopDialog();
    }

    public int release() {
        cancelDialog();
        INativeNuiCallback cb;
        synchronized (this) {
            cb = nuiCallback;
            nuiCallback = null;
            fileCallback = null;
        }
        if (cb != null) cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        return 0;
    }

    // ------------------------------------------------------------------ file transcription

    public synchronized int initialize(INativeFileTransCallback callback, String params, Constants.LogLevel level) {
        if (callback == null) return ERROR_PARAMS;
        fileCallback = callback;
        released = false;
        return 0;
    }

    public int startFileTranscriber(String params, byte[] taskId) {
        INativeFileTransCallback cb = fileCallback;
        if (cb == null || released) return ERROR_STATE;
        String path;
        try {
            path = new JSONObject(params).getString("file_path");
        } catch (Exception e) {
            return ERROR_PARAMS;
        }
        String task = UUID.randomUUID().toString().replace("-", "");
        if (taskId != null) {
            byte[] b = task.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(b, 0, taskId, 0, Math.min(b.length, taskId.length));
        }
        new Thread(() -> transcribeFile(cb, new File(path), task), "nui-file-trans").start();
        return 0;
    }

    private void transcribeFile(INativeFileTransCallback cb, File file, String task) {
        List<String> sentences = null;
        String error = "file not readable: " + file;
        if (file.isFile() && file.length() > 0) {
            // Progress jumps straight to 100 and nothing is uploaded. The SDK reports progress as
            // it sends the file to the cloud service.
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_UPLOAD_PROGRESS, 0, 0, new AsrResult("100", 0), task);
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED, 0, 0, new AsrResult(null, 0), task);
            try {
                sentences = recogniseFile(file);
            } catch (Exception e) {
                error = String.valueOf(e);
            }
        }
        if (released) return;
        if (sentences == null) {
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_ENGINE, 0, new AsrResult(error, ERROR_ENGINE), task);
            return;
        }
        try {
            JSONArray list = new JSONArray();
            for (String s : sentences) list.put(new JSONObject().put("text", s));
            String json = new JSONObject()
                    .put("task_id", task)
                    .put("status", 20000000)
                    .put("flash_result", new JSONObject().put("sentences", list))
                    .toString();
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, 0, 0, new AsrResult(json, 0), task);
        } catch (org.json.JSONException e) {
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_ENGINE, 0, new AsrResult(String.valueOf(e), ERROR_ENGINE), task);
        }
    }

    /** ffmpeg decodes any audio to 16 kHz mono PCM; pocketsphinx prints one line per utterance. Null if either fails. */
    private static List<String> recogniseFile(File file) throws IOException, InterruptedException {
        File pcm = File.createTempFile("nui", ".raw");
        try {
            Process decode = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", file.getAbsolutePath(),
                    "-ac", "1", "-ar", "16000", "-f", "s16le", pcm.getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (!decode.waitFor(300, TimeUnit.SECONDS) || decode.exitValue() != 0) return null;
            Process p = new ProcessBuilder("pocketsphinx_continuous", "-infile", pcm.getAbsolutePath(), "-logfn", "/dev/null")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            p.getOutputStream().close();
            List<String> lines = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.trim().isEmpty()) lines.add(line.trim());
                }
            }
            return p.waitFor() == 0 ? lines : null;
        } finally {
            Files.deleteIfExists(pcm.toPath());
        }
    }

    // ------------------------------------------------------------------ speech synthesis

    public synchronized int tts_initialize(INativeTtsCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        if (callback == null) return ERROR_PARAMS;
        ttsCallback = callback;
        if (ttsWorker == null) ttsWorker = Executors.newSingleThreadExecutor(r -> new Thread(r, "nui-tts"));
        return 0;
    }

    public synchronized int setparamTts(String key, String value) {
        if (key == null) return ERROR_PARAMS;
        ttsParams.put(key, value);
        return 0;
    }

    public synchronized int startTts(String priority, String taskId, String text) {
        INativeTtsCallback cb = ttsCallback;
        if (cb == null || ttsWorker == null) return ERROR_STATE;
        if (text == null || text.trim().isEmpty()) return ERROR_PARAMS;
        int generation = ttsGeneration;
        Map<String, String> params = new HashMap<>(ttsParams);
        ttsWorker.execute(() -> synthesise(cb, generation, params, taskId, text));
        return 0;
    }

    private void synthesise(INativeTtsCallback cb, int generation, Map<String, String> params, String taskId, String text) {
        if (generation != ttsGeneration) return;
        ttsBusy = true;
        try {
            cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
            int rate = (int) number(params.get("sample_rate"), 16000, 8000, 48000);
            // The whole text is synthesised before the first chunk goes out, so TTS_EVENT_START
            // can lead the audio by the full synthesis time. The SDK delivers audio as the service
            // returns it.
            byte[] pcm = speak(text, params, rate);
            if (pcm == null) {
                cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, taskId, ERROR_ENGINE);
                return;
            }
            int chunk = rate / 10 * 2;
            for (int off = 0; off < pcm.length; off += chunk) {
                while (ttsPaused && generation == ttsGeneration) Thread.sleep(20);
                if (generation != ttsGeneration) return;
                byte[] part = new byte[Math.min(chunk, pcm.length - off)];
                System.arraycopy(pcm, off, part, 0, part.length);
                // onTtsVolCallback is never called here, unlike in the SDK.
                cb.onTtsDataCallback(taskId, 0, part);
            }
            if (generation == ttsGeneration) cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ttsBusy = false;
        }
    }

    /** espeak-ng's 22050 Hz WAV, resampled to rate; null when espeak-ng fails. */
    private static byte[] speak(String text, Map<String, String> params, int rate) throws InterruptedException {
        // The voice comes from the text alone. A voice parameter set through setparamTts, such as
        // the SDK's font_name, is never read.
        boolean chinese = text.codePoints().anyMatch(c -> c >= 0x4E00 && c <= 0x9FFF);
        List<String> cmd = new ArrayList<>(List.of("espeak-ng", "--stdout", "-v", chinese ? "cmn" : "en-us",
                "-s", String.valueOf(Math.round(175 * number(params.get("speed_level"), 1, 0.5, 2.5))),
                "-a", String.valueOf(Math.round(100 * number(params.get("volume"), 1, 0, 2))),
                "-p", String.valueOf(Math.round(50 + number(params.get("pitch_level"), 0, -50, 49))),
                "--", text));
        if (text.trim().startsWith("<speak")) cmd.add(1, "-m"); // SSML text (<speak>, <break/>, <say-as>...)
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            p.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            p.getInputStream().transferTo(out);
            if (p.waitFor() != 0) return null;
            return wavToPcm(out.toByteArray(), rate);
        } catch (IOException e) {
            return null;
        }
    }

    /** The data chunk of a 16-bit mono WAV, linearly resampled to rate. */
    private static byte[] wavToPcm(byte[] wav, int rate) {
        if (wav.length < 44) return null;
        int srcRate = le32(wav, 24);
        int pos = 12;
        while (pos + 8 <= wav.length) {
            int size = le32(wav, pos + 4);
            if (wav[pos] == 'd' && wav[pos + 1] == 'a' && wav[pos + 2] == 't' && wav[pos + 3] == 'a') {
                int start = pos + 8;
                int count = (Math.min(wav.length, size < 0 ? wav.length : start + size) - start) / 2;
                int outCount = (int) ((long) count * rate / srcRate);
                byte[] out = new byte[outCount * 2];
                for (int i = 0; i < outCount; i++) {
                    double x = (double) i * srcRate / rate;
                    int a = (int) x;
                    int b = Math.min(a + 1, count - 1);
                    double f = x - a;
                    int s = (int) Math.round(sample(wav, start, a) * (1 - f) + sample(wav, start, b) * f);
                    out[2 * i] = (byte) s;
                    out[2 * i + 1] = (byte) (s >> 8);
                }
                return out;
            }
            pos += 8 + size + (size & 1);
        }
        return null;
    }

    private static int sample(byte[] b, int start, int i) {
        return (short) ((b[start + 2 * i] & 0xff) | (b[start + 2 * i + 1] << 8));
    }

    private static int le32(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
    }

    private static double number(String value, double def, double min, double max) {
        try {
            return Math.max(min, Math.min(max, Double.parseDouble(value)));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * This stub has no resumeTts, so a paused task stays paused until cancelTts or tts_release.
     * The SDK resumes playback with resumeTts.
     */
    public int pauseTts() {
        if (ttsBusy && !ttsPaused) {
            ttsPaused = true;
            INativeTtsCallback cb = ttsCallback;
            if (cb != null) cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE, "", 0);
        }
        return 0;
    }

    public int cancelTts(String taskId) {
        boolean busy = ttsBusy;
        ttsGeneration++;
        ttsPaused = false;
        INativeTtsCallback cb = ttsCallback;
        if (busy && cb != null) cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, taskId, 0);
        return 0;
    }

    public synchronized int tts_release() {
        ttsGeneration++;
        ttsPaused = false;
        ttsCallback = null;
        if (ttsWorker != null) ttsWorker.shutdown();
        ttsWorker = null;
        return 0;
    }

    // ------------------------------------------------------------------ processes

    /** Line-buffered output (coreutils stdbuf) so each utterance arrives as soon as pocketsphinx prints it. */
    private static String[] withLineOutput(String[] cmd) {
        if (!new File("/usr/bin/stdbuf").canExecute()) return cmd;
        String[] out = new String[cmd.length + 2];
        out[0] = "stdbuf";
        out[1] = "-oL";
        System.arraycopy(cmd, 0, out, 2, cmd.length);
        return out;
    }

    private static Process start(String[] cmd) throws IOException {
        return new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    }
}
