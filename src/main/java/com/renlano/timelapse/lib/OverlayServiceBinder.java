/*
 * Hands the OverlayService to clients that bind to it; release drops that reference and clears the
 * attached interface, and getService returns null after that.
 */
package com.renlano.timelapse.lib;

import android.os.Binder;

public class OverlayServiceBinder extends Binder
{
    private OverlayService service;

    public OverlayServiceBinder(OverlayService service)
    {
        this.service = service;
    }

    public OverlayService getService() {
        return service;
    }

    public void release() {
        service = null;
        attachInterface(null, null);
    }
}
