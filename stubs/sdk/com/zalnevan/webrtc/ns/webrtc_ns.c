/*
 * Stand-in for the native `ns` library that com.zalnevan.webrtc.ns.WebRTCNsUtils loads (WebRTC noise suppression,
 * not served): the NsX entry points it calls, handed to the noise suppressor of Debian's libwebrtc-audio-processing.
 * Built into libns.so by the build.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct NsHandleT NsHandle;
NsHandle *WebRtcNs_Create(void);
void WebRtcNs_Free(NsHandle *ns);
int WebRtcNs_Init(NsHandle *ns, uint32_t fs);
int WebRtcNs_set_policy(NsHandle *ns, int mode);
void WebRtcNs_Analyze(NsHandle *ns, const float *frame);
void WebRtcNs_Process(NsHandle *ns, const float *const *frame, size_t bands, float *const *out);

typedef struct {
    NsHandle *ns;
    int frame; /* samples per 10 ms */
} Ns;

JNIEXPORT jlong JNICALL Java_com_zalnevan_webrtc_ns_WebRTCNsUtils_webRtcNsXCreate(JNIEnv *env, jobject thiz) {
    Ns *h = calloc(1, sizeof(Ns));
    if (h == NULL) return 0;
    h->ns = WebRtcNs_Create();
    if (h->ns == NULL) {
        free(h);
        return 0;
    }
    return (jlong) (intptr_t) h;
}

JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_ns_WebRTCNsUtils_webRtcNsXInit(JNIEnv *env, jobject thiz, jlong handle, jint fs) {
    Ns *h = (Ns *) (intptr_t) handle;
    if (h == NULL || (fs != 8000 && fs != 16000)) return -1;
    h->frame = fs / 100;
    return WebRtcNs_Init(h->ns, (uint32_t) fs);
}

JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_ns_WebRTCNsUtils_webRtcNsXSetPolicy(JNIEnv *env, jobject thiz, jlong handle, jint mode) {
    Ns *h = (Ns *) (intptr_t) handle;
    return h == NULL ? -1 : WebRtcNs_set_policy(h->ns, mode);
}

JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_ns_WebRTCNsUtils_webRtcNsXFree(JNIEnv *env, jobject thiz, jlong handle) {
    Ns *h = (Ns *) (intptr_t) handle;
    if (h == NULL) return -1;
    WebRtcNs_Free(h->ns);
    free(h);
    return 0;
}

/* Suppresses noise in every whole 10 ms frame of in; a shorter tail is copied unchanged. */
JNIEXPORT jint JNICALL Java_com_zalnevan_webrtc_ns_WebRTCNsUtils_webRtcNsXProcess(JNIEnv *env, jobject thiz, jlong handle,
                                                                                jshortArray in, jint bands, jshortArray out) {
    Ns *h = (Ns *) (intptr_t) handle;
    if (h == NULL || h->frame == 0 || in == NULL || out == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, in);
    jsize m = (*env)->GetArrayLength(env, out);
    if (m < n) n = m;
    jshort *src = (*env)->GetShortArrayElements(env, in, NULL);
    jshort *dst = (*env)->GetShortArrayElements(env, out, NULL);
    float f[160], o[160];
    const float *fp = f;
    float *op = o;
    jsize i = 0;
    for (; i + h->frame <= n; i += h->frame) {
        for (int k = 0; k < h->frame; k++) f[k] = src[i + k];
        WebRtcNs_Analyze(h->ns, f);
        WebRtcNs_Process(h->ns, &fp, 1, &op);
        for (int k = 0; k < h->frame; k++) {
            float v = o[k];
            dst[i + k] = (jshort) (v > 32767.f ? 32767 : v < -32768.f ? -32768 : v);
        }
    }
    for (; i < n; i++) dst[i] = src[i];
    (*env)->ReleaseShortArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, dst, 0);
    return 0;
}
