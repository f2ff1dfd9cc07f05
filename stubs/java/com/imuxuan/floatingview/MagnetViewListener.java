// Stand-in for FloatingView (com.imuxuan.floatingview), which no registry serves here.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
