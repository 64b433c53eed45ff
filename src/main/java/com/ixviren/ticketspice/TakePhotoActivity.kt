/*
 * Shows a live camera preview on a SurfaceView and, on capture, decodes the picture bytes into a
 * bitmap, rotates it by the last computed display orientation, saves it through TicketService
 * under the barcode from the launching intent, and returns the saved location as the activity
 * result. onCreate opens the camera and registers for surface callbacks. surfaceCreated starts the
 * preview, surfaceChanged recomputes the orientation, and surfaceDestroyed releases the camera,
 * which surfaceCreated opens again later. mCamera is shared by every method, and most of them
 * dereference it with !!, so they expect the camera to be open.
 */
package com.ixviren.ticketspice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixviren.ticketspice.Classes.TicketService
import java.io.IOException
import java.util.Date

class TakePhotoActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PictureCallback {
    private lateinit var mContext: Context
    private lateinit var mSurfaceView: SurfaceView
    private lateinit var mSurfaceHolder: SurfaceHolder
    private lateinit var mCameraOverlay: RelativeLayout
    private lateinit var mFlashlightIcon: ImageView
    private lateinit var tmpView: ImageView
    private lateinit var mTicketService: TicketService
    
    /**
     * Read from the "barcode" intent extra; onPictureTaken dereferences it with !!, so the
     * activity expects to be started with that extra.
     */
    private var mBarcode: String? = null
    private var mCamera: Camera? = null
    /**
     * Camera index passed to Camera.open; switchCamera alternates it between 0 and 1.
     */
    private var mCameraID: Int = 0
    /**
     * Torch state that tells toggleFlash which mode to apply next; it starts off.
     */
    private var mFlashlightOn = false
    /**
     * Last value passed to setDisplayOrientation, reused by onPictureTaken to rotate the captured
     * bitmap so it matches the preview.
     */
    private var mDisplayOrientation: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_take_photo)
        
        mContext =  this
        mTicketService = TicketService.getInstance()
        
        val extras: Bundle? = intent.extras
        
        if (extras != null) {
            mBarcode = extras.getString("barcode")
        }

        mCameraOverlay = findViewById(R.id.camera_overlay)
        mSurfaceView = findViewById(R.id.take_photo_surface)
        mFlashlightIcon = findViewById(R.id.icon_flashlight)

        tmpView = findViewById(R.id.tmp_image_view)
        
        mSurfaceHolder = mSurfaceView.holder
        
        // Any handle still held in mCamera is released before a new one is opened.
        try {
            releaseCameraAndPreview()
            mCamera = Camera.open(mCameraID)
        }
        catch(e: Exception) {
            Log.e("TicketSpice", "failed to open Camera")
            e.printStackTrace()
            // Without a camera there is nothing to show or capture.
            Toast.makeText(this, "Camera is not available", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The camera opened above stays in mCamera, so surfaceCreated skips its own open and goes
        // straight to startCamera.
        setupSurfaceHolder()
    }
    
    private fun releaseCameraAndPreview() {
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
    }
    
    private fun setupSurfaceHolder() {
        mSurfaceHolder = mSurfaceView.holder
        // Preview can only start once this callback reports surfaceCreated.
        mSurfaceHolder.addCallback(this)
    }
    
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        // The camera released when the surface was destroyed is opened again.
        if (mCamera == null) {
            try {
                mCamera = Camera.open(mCameraID)
            } catch (e: Exception) {
                Log.e("TicketSpice", "failed to open Camera")
                Toast.makeText(this, "Camera is not available", Toast.LENGTH_LONG).show()
                finish()
                return
            }
        }
        startCamera()
    }
    
    private fun startCamera() {
        try {
            mCamera!!.setPreviewDisplay(mSurfaceHolder)
            mCamera!!.startPreview()
            // Called after the preview has started; setCameraCorrectly stops it, applies the
            // orientation and restarts it through preview().
            setCameraCorrectly()
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
        
    }
    
    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        setCameraCorrectly()
    }
    
    private fun setCameraCorrectly() {
        // The preview is stopped before setDisplayOrientation is applied and restarted by
        // preview() at the end.
        mCamera!!.stopPreview()
        
        val numberOfCameras: Int = Camera.getNumberOfCameras()
        val camIdx: Int = ((0..numberOfCameras).find { index ->
            var camInfo = Camera.CameraInfo()
            Camera.getCameraInfo(index, camInfo)
            return@find camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        }) ?: -1

        var camInfo = Camera.CameraInfo()
        // Orientation is computed from the camera currently open, mCameraID.
        Camera.getCameraInfo(mCameraID, camInfo)

        val rotation: Int = windowManager.defaultDisplay.rotation
        var degrees = 0
        
        // Maps the screen rotation constant to degrees; a rotation outside these four cases leaves
        // it at 0.
        when(rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        
        var result: Int
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: orientation 270 with the screen upright gives (270+0)%360 =
            // 270, then (360-270)%360 = 90, which also compensates for the mirrored preview.
            result = (camInfo.orientation + degrees) % 360
            result = (360 - result) % 360
        } else {
            // Back camera example: orientation 90 with the screen at ROTATION_90 gives
            // (90-90+360)%360 = 0.
            result = (camInfo.orientation - degrees + 360) % 360
        }
        
        mDisplayOrientation = result
        mCamera!!.setDisplayOrientation(result)
        
        // Ensure there is a preview available.
        preview()
    }

    /**
     * Show the Camera preview.
     */
    private fun preview() {
        // Ensure a surface is available to draw on.
        if (mSurfaceHolder.surface == null) {
            return
        }

        try {
            mCamera!!.setPreviewDisplay(mSurfaceHolder)
            mCamera!!.startPreview()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // The camera is freed whenever the surface goes away and reopened in surfaceCreated when
        // it returns.
        releaseCamera()
    }

    /**
     * Release the camera for use by other applications.
     */
    private fun releaseCamera() {
        if (mCamera != null) {
            mCamera?.stopPreview();
            mCamera?.release()
            mCamera = null
        }
    }
    
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        if (data == null) {
            return
        }
        
        var photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // The decoded bitmap is rotated by the same angle as the preview, so the saved image
        // matches what was on screen.
        photoBitmap = rotate(photoBitmap, mDisplayOrientation)
        
        // One timestamp is shared by savePhoto and logPhotoTaken, so the stored photo and its log
        // entry carry the same time.
        val saveDate = Date()

        val fileLocation = mTicketService.savePhoto(photoBitmap, mBarcode!!, saveDate)
        
        val resultIntent = Intent()
        // The caller reads the saved path from the "fileLocation" extra.
        resultIntent.putExtra("fileLocation", fileLocation)
        setResult(Activity.RESULT_OK, resultIntent)

        mTicketService.logPhotoTaken(mBarcode!!, saveDate, fileLocation!!)
        
        finish()
    }

    fun capturePhoto(view: View) {
        // Only the JPEG callback, the third argument, is supplied, so onPictureTaken receives the
        // compressed image.
        mCamera!!.takePicture(null, null, this)
    }
    
    fun toggleFlash(view: View) {
        val parameters: Camera.Parameters = mCamera!!.getParameters()
        if (mFlashlightOn) {
            mFlashlightOn = false
            parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            mFlashlightIcon.setImageResource(R.mipmap.flash_off)
        } else {
            mFlashlightOn = true
            parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            mFlashlightIcon.setImageResource(R.mipmap.flash_on)
        }
        // Parameters are fetched, changed and written back; the flash mode takes effect only after
        // this assignment.
        mCamera!!.parameters = parameters
    }

    fun switchCamera(view: View) {
        mCamera!!.stopPreview()
        releaseCamera()
        // Only camera IDs 0 and 1 are alternated.
        mCameraID = if (mCameraID == 0) 1 else 0
        mCamera = Camera.open(mCameraID)
        mCamera!!.startPreview()
        // Orientation is recomputed for the new camera, whose mounting angle may differ.
        setCameraCorrectly()
    }
}
