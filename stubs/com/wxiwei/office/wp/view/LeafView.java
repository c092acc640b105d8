/*
 * Stand-in for the office engine's leaf layout view (part of the com.wxiwei.office stand-in): a node
 * of the IView tree with its parent.
 */
package com.wxiwei.office.wp.view;

import com.wxiwei.office.simpletext.view.IView;

public class LeafView implements IView {
    private IView parentView;

    @Override
    public IView getParentView() {
        return parentView;
    }

    public void setParentView(IView parentView) {
        this.parentView = parentView;
    }
}
