/*
 * Represents one queued download: its link, its isGameCircle flag, and a state kept by Task.
 */
package com.valrono.mastermarket.utlis.downloadApp;

public class DownLoadTask extends Task{

    private String link;//下载的链接

    private boolean isGameCircle;

    public DownLoadTask() {

    }

    /**
     * The action code is stored as the Task state.
     */
    public DownLoadTask(String link, int action,boolean isGameCircle) {
        this.link = link;
        this.isGameCircle = isGameCircle;
        setState(action);
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isGameCircle() {
        return isGameCircle;
    }

    public void setIsGameCircle(boolean isGameCircle) {
        this.isGameCircle = isGameCircle;
    }

    /**
     * Equality and hash use the link alone, so tasks built with different states still match in
     * queue lookups, and two null links count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownLoadTask task = (DownLoadTask) o;

        return link != null ? link.equals(task.link) : task.link == null;

    }

    @Override
    public int hashCode() {
        return link != null ? link.hashCode() : 0;
    }
}
