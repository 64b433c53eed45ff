package com.ixviren.ticketspice.Classes

import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

import java.io.IOException

/**
 * Shows the live camera preview on this surface; the owning activity opens and releases the
 * camera.
 */
class CameraPreview(context: Context, private val mCamera: Camera) : SurfaceView(context), SurfaceHolder.Callback
{

    // SurfaceHolder
    private val mHolder: SurfaceHolder = holder.apply {
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        addCallback(this@CameraPreview)
        // deprecated setting, but required on Android versions prior to 3.0
        setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    override fun surfaceCreated(holder: SurfaceHolder)
    {
        // The Surface has been created, now tell the camera where to draw the preview.
        try
        {
            // Preview can only start once a surface exists, so this waits for the surface-created
            // callback.
            mCamera.setPreviewDisplay(holder)
            mCamera.startPreview()
        }
        catch (e: IOException)
        {
            Log.d("TicketSpice", "Error setting camera preview: ${e.message}")
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder)
    {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int)
    {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (mHolder.surface == null)
        {
            return
        }

        // stop preview before making changes
        try
        {
            // The preview has to be stopped before the surface is reattached after a size or
            // format change.
            mCamera.stopPreview()
        }
        catch (e: Exception)
        {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try
        {
            mCamera.setPreviewDisplay(mHolder)
            mCamera.startPreview()
        }
        catch (e: Exception)
        {
            Log.d("TicketSpice", "Error starting camera preview: ${e.message}")
        }
    }

}
