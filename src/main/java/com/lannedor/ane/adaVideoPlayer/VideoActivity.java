/*
 * Plays one video file in a SurfaceView and reports how it ended to the AIR side through
 * VideoPlayerFun.disFREcontext status events. onCreate reads the intent extras, builds the player,
 * registers this activity as every listener and sets the data source. surfaceCreated attaches the
 * display and starts asynchronous preparation once. onPrepared sizes the surface from rectStr and
 * starts playback. onCompletion sends "play_complete", releases the player and closes the
 * activity. A tap sends "play_skip" instead, when allowSkip is "true".
 */
package com.lannedor.ane.adaVideoPlayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.lannedor.ane.androidFun.VideoPlayerFun;

import java.io.IOException;
import java.util.regex.Pattern;

public class VideoActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,MediaPlayer.OnVideoSizeChangedListener{
	private SurfaceView surfaceView;

	private FrameLayout _videoContainer;
	
	// 播放视频需要用到的类
	private MediaPlayer player;
	private SurfaceHolder holder;
	private String videoPath;
	/**
	 * Comma-separated "x,y,w,h" in pixels, parsed in onPrepared; it needs at least four integer
	 * fields.
	 */
	private String rectStr;
	/**
	 * Only the exact string "true" keeps the aspect ratio; any other value stretches the video to
	 * the rectangle.
	 */
	private String uniformScale;
	private String allowSkip;
	// prepareAsync runs only once. When the surface is created again after the activity was in the
	// background, it only gets the display, and playback that surfaceDestroyed paused starts again.
	private boolean prepareCalled;
	/**
	 * Set by surfaceDestroyed when it paused a playing video, so that surfaceCreated resumes
	 * rather than preparing again.
	 */
	private boolean paused;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoPath = getIntent().getStringExtra("videoPath");
		rectStr = getIntent().getStringExtra("rectStr");
		uniformScale = getIntent().getStringExtra("uniformScale");
		allowSkip = getIntent().getStringExtra("allowSkip");
		Log.i("--------------------------","000000000000000000000000000000000000000");
		Log.i("--------------------------","000000000000000000000000000000000000000");
		Log.i("--------------------------",videoPath);
		Log.i("--------------------------",rectStr);
		Log.i("--------------------------",uniformScale);
		Log.i("--------------------------",allowSkip);
		Log.i("--------------------------","000000000000000000000000000000000000000");
		Log.i("--------------------------","000000000000000000000000000000000000000");

 
		_videoContainer = new FrameLayout(this);
		player = new MediaPlayer();
		// 创建一个SurfaceView
		surfaceView = new SurfaceView(this);
		// The surface starts at WRAP_CONTENT; onPrepared replaces its layout once the video size
		// is known.
		_videoContainer.addView(surfaceView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(_videoContainer);
        surfaceView.setZOrderOnTop(true);
		
		// 用于对这个SurfaceView进行控制

		player.release();
		player = new MediaPlayer();
		holder = surfaceView.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		player.release();
		// Each earlier MediaPlayer is released before being replaced, so only this last one gets
		// the listeners and the data source.
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		player.setOnPreparedListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnVideoSizeChangedListener(this);
	
		Log.v("Begin:::", "surfaceDestroyed called");
		// A video that can't be set ends as a player error does: "play_complete", and the activity
		// closes.
		try {
			// 设置需要播放的视频
			player.setDataSource(videoPath);
			Log.v("Next:::", "surfaceDestroyed called");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			onCompletion(player);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			onCompletion(player);
		} catch (IOException e) {
			e.printStackTrace();
			onCompletion(player);
		}
		
		// The skip path releases the player before finishing, so the host gets "play_skip" rather
		// than "play_complete".
		if (allowSkip.equals("true")){
			surfaceView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					VideoPlayerFun.disFREcontext.dispatchStatusEventAsync("play_skip", "");
					player.release();
					finish();
				}
			});
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("Play Error:::", "onError called");
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
			break;
		default:
			break;
		}
		return false;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.v("Play Over:::", "onComletion called");
		VideoPlayerFun.disFREcontext.dispatchStatusEventAsync("play_complete", "");
		// mp is the activity's own player; onDestroy calls release on it again later.
		mp.release();
		finish();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.i("--------------------------","000000000000000000000000000000000000000");
		// In the uniform branch, x and y are not used. Example: rect "0,0,800,480" with a 1280x720
		// video gives xrate 0.625 and yrate 0.667. The scale is 0.625, so the size is 800x450 with
		// margins 0 and 15.
		String[] rs = Pattern.compile(",").split(rectStr);

		// Integer.parseInt needs plain digits with no spaces around the commas, or it throws.
		int x = Integer.parseInt(rs[0]);
		int y = Integer.parseInt(rs[1]);
		int w = Integer.parseInt(rs[2]);

		int h = Integer.parseInt(rs[3]);
		Log.i("--------------------------","11111111111111111111111111111111111111111111");
		
		FrameLayout.LayoutParams layoutParams;

		if (uniformScale.equals("true")){
			float scale = 1;
			float xrate = ((float)w/mp.getVideoWidth());
			float yrate = ((float)h/mp.getVideoHeight());
			Log.i("--------------------------","222222222222222222222222222222222222222222222");
			// The smaller ratio is taken so the whole frame fits inside w by h, with the leftover
			// split evenly as margins.
			if ( xrate < yrate ){
				scale = xrate;
			}else{
				scale = yrate;
			}
			layoutParams	= new FrameLayout.LayoutParams((int)(mp.getVideoWidth() * scale), (int)(mp.getVideoHeight() * scale));
			layoutParams.leftMargin =  (int) (w - (mp.getVideoWidth() * scale) )/2;
			layoutParams.topMargin =  (int)(h - (mp.getVideoHeight() * scale) )/2;
			Log.i("--------------------------","33333333333333333333333333333333333333");
		} else {
			Log.i("--------------------------","444444444444444444444444444444444444444");
			// Without uniform scaling, the surface takes the exact rectangle and the video may be
			// distorted.
			layoutParams= new FrameLayout.LayoutParams(w, h);
			layoutParams.leftMargin = x;
			layoutParams.topMargin = y;
			Log.i("--------------------------","5555555555555555555555555555555555555555555555");
		}
		
		surfaceView.setLayoutParams(layoutParams);
		Log.i("--------------------------","666666666666666666666666666666666666666");
		// 自动播放
	
		mp.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key is consumed, so playback ends only by completion, error or a permitted tap.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.v("Surface Change:::", "surfaceChanged called");
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 指定使用SurfaceView来展示视频
		player.setDisplay(holder);

		// A video paused by surfaceDestroyed continues from where it stopped instead of being
		// prepared a second time.
		if (paused) {
			player.start();
		} else if (!prepareCalled) {
			prepareCalled = true;
			player.prepareAsync();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.v("Surface Destory:::", "surfaceDestroyed called");
		// Once the activity finishes, the player is already released.
		paused = !isFinishing() && player.isPlaying();
		if (paused) {
			player.pause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player if the system destroys the activity before playback ends. A player
		// that is already released stays so.
		player.release();
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.v("Video Size Change", "onVideoSizeChanged called");
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.v("Seek Completion", "onSeekComplete called");
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		
		// Returning false leaves info events unhandled; they have no effect on playback.
		return false;
	}

}
