/*
 * Carries the header part of a real-time speech recognition message as Gson reads it: ids for the
 * message and the task, a name and a namespace, and a numeric status with its text. The class only
 * stores these values and interprets no status code, so callers decide what each status means.
 */
package com.zalnevan.recording.module.recorder.realt.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordRealTimeAsrHeader implements Serializable {

    @Nullable
    @SerializedName(value = "message_id")
    private String messageId;

    @Nullable
    @SerializedName(value = "name")
    private String name;

    @Nullable
    @SerializedName(value = "namespace")
    private String namespace;

    /**
     * Plain int with no check; 0 is also what a missing key gives, so an absent status can't be
     * told apart from a status of zero.
     */
    @SerializedName(value = "status")
    private int status;

    @Nullable
    @SerializedName(value = "status_text")
    private String statusText;

    @Nullable
    @SerializedName(value = "task_id")
    private String taskId;


    @Nullable
    public final String getMessageId() {
        return messageId;
    }

    public final void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getNamespace() {
        return namespace;
    }

    public final void setNamespace(@Nullable String namespace) {
        this.namespace = namespace;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Nullable
    public final String getStatusText() {
        return statusText;
    }

    public final void setStatusText(@Nullable String statusText) {
        this.statusText = statusText;
    }

    @Nullable
    public final String getTaskId() {
        return taskId;
    }

    public final void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

}
