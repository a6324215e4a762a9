/*
 * Stand-in for the native `agc` library that com.zalnevan.webrtc.agc.WebRTCAgcUtils loads (WebRTC automatic gain
 * control, not served): the entry points it calls, handed to the AGC of Debian's libwebrtc-audio-processing.
 * Built into libagc.so by the build.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    int16_t targetLevelDbfs;
    int16_t compressionGaindB;
    uint8_t limiterEnable;
} AgcConfig;

void *WebRtcAgc_Create(void);
void WebRtcAgc_Free(void *agc);
int WebRtcAgc_Init(void *agc, int32_t minLevel, int32_t maxLevel, int16_t mode, uint32_t fs);
int WebRtcAgc_set_config(void *agc, AgcConfig config);
int WebRtcAgc_Process(void *agc, const int16_t *const *in, size_t bands, size_t samples, int16_t *const *out,
                      int32_t inMicLevel, int32_t *outMicLevel, int16_t echo, uint8_t *saturationWarning);

typedef struct {
    void *agc;
    int frame; /* samples per 10 ms */
} Agc;

JNIEXPORT jlong JNICALL Java_com_zalnevan_webrtc_agc_WebRTCAgcUtils_webRTCAgcCreate(JNIEnv *env, jobject thiz) {
    Agc *h = calloc(1, sizeof(Agc));
    if (h == NULL) return 0;
    h->agc = WebRtcAgc_Create();
    if (h->agc == NULL) {
        free(h);
        return 0;
    }
    return (jlong) (intptr_t) h;
}

JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_agc_WebRTCAgcUtils_webRTCAgcFree(JNIEnv *env, jobject thiz, jlong handle) {
    Agc *h = (Agc *) (intptr_t) handle;
    if (h == NULL) return -1;
    WebRtcAgc_Free(h->agc);
    free(h);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_agc_WebRTCAgcUtils_webRTCAgcInit(JNIEnv *env, jobject thiz, jlong handle,
                                                                              jint minLevel, jint maxLevel, jshort mode, jint fs) {
    Agc *h = (Agc *) (intptr_t) handle;
    if (h == NULL || (fs != 8000 && fs != 16000)) return -1;
    h->frame = fs / 100;
    return WebRtcAgc_Init(h->agc, minLevel, maxLevel, mode, (uint32_t) fs);
}

JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_agc_WebRTCAgcUtils_webRTCAgcSetConfig(JNIEnv *env, jobject thiz, jlong handle,
                                                                                   jshort target, jshort gain, jboolean limiter) {
    Agc *h = (Agc *) (intptr_t) handle;
    if (h == NULL) return -1;
    AgcConfig config = {target, gain, limiter ? 1 : 0};
    return WebRtcAgc_set_config(h->agc, config);
}

/* Applies the gain to every whole 10 ms frame of the first inSamples of inNear, written to out. */
JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_agc_WebRTCAgcUtils_webRTCAgcProcess(
        JNIEnv *env, jobject thiz, jlong handle, jshortArray inNear, jint inBands, jint inSamples, jshortArray out,
        jint outBands, jint outSamples, jshort inMicLevel, jboolean needUpdate) {
    Agc *h = (Agc *) (intptr_t) handle;
    if (h == NULL || h->frame == 0 || inNear == NULL || out == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, inNear);
    if (inSamples < n) n = inSamples;
    if ((*env)->GetArrayLength(env, out) < n) return -1;
    jshort *src = (*env)->GetShortArrayElements(env, inNear, NULL);
    jshort *dst = (*env)->GetShortArrayElements(env, out, NULL);
    int result = 0;
    int32_t micLevel = inMicLevel;
    for (jsize i = 0; result == 0 && i + h->frame <= n; i += h->frame) {
        const int16_t *ip = src + i;
        int16_t *op = dst + i;
        int32_t outLevel = 0;
        uint8_t saturation = 0;
        result = WebRtcAgc_Process(h->agc, &ip, 1, h->frame, &op, micLevel, &outLevel, 0, &saturation);
        micLevel = outLevel;
    }
    (*env)->ReleaseShortArrayElements(env, inNear, src, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, dst, 0);
    return result;
}
