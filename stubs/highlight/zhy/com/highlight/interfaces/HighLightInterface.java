// Small working replacement of HighLight's callback interfaces.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called when the guide overlay is tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
