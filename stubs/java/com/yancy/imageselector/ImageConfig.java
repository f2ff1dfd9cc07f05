// Stand-in for ImageSelector (com.yancy.imageselector), which no registry serves here: how the
// picker is to look and pick, made by its Builder.
package com.yancy.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable {
    final ImageLoader loader;
    final int titleBgColor, titleSubmitTextColor, titleTextColor;
    final boolean multiSelect, showCamera;
    final int maxSize;
    final String filePath;
    final int aspectX, aspectY, outputX, outputY;
    final ArrayList<String> pathList;
    final int requestCode;

    private ImageConfig(Builder b) {
        loader = b.loader;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        multiSelect = b.multiSelect;
        showCamera = b.showCamera;
        maxSize = b.maxSize;
        filePath = b.filePath;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
        pathList = new ArrayList<>(b.pathList);
        requestCode = b.requestCode;
    }

    /** Whether a single pick is cropped before it is returned. */
    boolean crop() {
        return !multiSelect && outputX > 0 && outputY > 0;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int titleBgColor = 0xff000000, titleSubmitTextColor = 0xffffffff, titleTextColor = 0xffffffff;
        private boolean multiSelect = true, showCamera;
        private int maxSize = 9;
        private String filePath = "/temp/pictures";
        private int aspectX, aspectY, outputX, outputY;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode = 1002;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            multiSelect = true;
            this.maxSize = maxSize;
            return this;
        }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        /** Kept; this device has no camera to offer in the picker. */
        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        /** Where camera pictures would go; kept. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** A single pick is cut to aspectX:aspectY and scaled to outX x outY pixels. */
        public Builder crop(int aspectX, int aspectY, int outX, int outY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outX;
            this.outputY = outY;
            return this;
        }

        /** Pictures shown as already ticked. */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList != null ? pathList : new ArrayList<String>();
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
