/*
 * Builds a lock-screen panel that stacks date/time, apps, sidebar, music, phone, SMS, home,
 * weather and charging views in one FrameLayout, and lets the user slide the whole panel sideways
 * by changing its own left margin between -slideDistance and 0. Touches reach the slide logic
 * through onTouch (from the apps button), onTouchEvent and onInterceptTouchEvent. These feed a
 * GestureDetector whose onDown records the starting margin and whose onScroll moves and clamps it,
 * and ACTION_UP snaps to one end. Two lists share the children: views gets onStateChanged and
 * release, while unlockLayouts gets reset by hideLayout. Setters pass counts, weather, charging
 * level and date/time state to the matching child, and release is meant to be the last call.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.R;
import com.evrotia.goscreenlock.theme.elegance.getjar.DensityUtil;
import com.evrotia.goscreenlock.theme.elegance.getjar.music.MusicController;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.BoldTextView;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.DimensionConfig;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewAddListener;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.model.WeatherReport;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as its own gesture listener and as the apps button's touch listener, so the slide position
 * lives only in this view's layout params, with no separate field.
 */
public final class BottomDragLayout extends FrameLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, ViewLifecycle
{
  /**
   * Set as tags on the three music buttons, which all share one click listener; the tag is the
   * only thing that sets them apart.
   */
  public enum MUSIC_TYPE
  {
    PRE,
    NEXT,
    PLAYPAUSE
  }

  /**
   * Children that receive onStateChanged and release; each entry is cast to ViewLifecycle, so
   * anything added here must implement it. The apps button is not in this list.
   */
  private ArrayList views = null;
  private DateTimeLayout dateTimeLayout = null;
  /**
   * Package-private, like homeLayout, musicPlayer, handler, isMusicPlaying and interactive, so
   * other classes in this package can read or change them.
   */
  ImageView playPauseButton = null;
  private UnlockLayout musicLayout = null;
  private UnlockLayout phoneLayout = null;
  private UnlockLayout smsLayout = null;
  UnlockLayout homeLayout = null;
  private ImageView appsButton = null;
  private SideBarLayout sideBar = null;
  private WeatherPanel weatherLayout = null;
  private ChargingLayout chargingLayout = null;
  private BoldTextView phoneCountView = null;
  private BoldTextView smsCountView = null;
  /**
   * Date/time, music, phone, SMS and home layouts; each is cast to UnlockLayout and reset by
   * hideLayout, and the list is set to null by release.
   */
  private ArrayList unlockLayouts = null;
  private GestureDetector gestureDetector = null;
  /**
   * Left margin captured by onDown; onScroll adds the finger's total raw X travel to it.
   */
  private int downMargin = 0;
  private TranslateAnimation entryAnimation = null;
  private TranslateAnimation appsAnimation = null;
  private TranslateAnimation musicAnimation = null;
  private TranslateAnimation phoneAnimation = null;
  private TranslateAnimation smsAnimation = null;
  private TranslateAnimation homeAnimation = null;
  private TranslateAnimation weatherAnimation = null;
  private TranslateAnimation chargingAnimation = null;
  MusicController musicPlayer = null;
  private Thread refreshThread = null;
  Handler handler = null;
  /**
   * Sampled once from the controller in the constructor, only to choose the first play or pause
   * icon.
   */
  boolean isMusicPlaying = false;
  boolean interactive = false;
  private MusicClickListener musicClickListener = null;

  public BottomDragLayout(Context context)
  {
    super(context);
    // The detector calls back into this class's onDown and onScroll; onTouch and onTouchEvent are
    // the only places that feed it events.
    this.gestureDetector = new GestureDetector(this);
    this.views = new ArrayList();
    this.unlockLayouts = new ArrayList();
    this.dateTimeLayout = new DateTimeLayout(getContext(), UnlockLayout.UnlockType.TYPE_GUI, DensityUtil.dpToPx(60.0F));
    FrameLayout.LayoutParams dateTimeParams = new FrameLayout.LayoutParams(DimensionConfig.dateTimeWidth, DimensionConfig.dateTimeHeight, Gravity.LEFT | Gravity.TOP);
    dateTimeParams.topMargin = DimensionConfig.dateTimeTopMargin;
    dateTimeParams.leftMargin = DimensionConfig.dateTimeLeftMargin;
    this.dateTimeLayout.setLayoutParams(dateTimeParams);
    this.dateTimeLayout.setBackgroundResource(R.drawable.datetime_bg);
    this.dateTimeLayout.setOnTouchListener(new BlockTouchListener(this));
    // Children are added in drawing order, and FrameLayout draws later children above earlier
    // ones, so reordering these blocks changes which view overlaps which.
    super.addView(this.dateTimeLayout);
    this.views.add(this.dateTimeLayout);
    this.unlockLayouts.add(this.dateTimeLayout);
    this.appsButton = new ImageView(getContext());
    FrameLayout.LayoutParams appsParams = new FrameLayout.LayoutParams(DimensionConfig.appsWidth, DimensionConfig.appsHeight, Gravity.LEFT | Gravity.TOP);
    appsParams.topMargin = DimensionConfig.appsTopMargin;
    appsParams.leftMargin = DimensionConfig.appsLeftMargin;
    this.appsButton.setLayoutParams(appsParams);
    this.appsButton.setBackgroundResource(R.drawable.apps_bg);
    // Routing the apps button's touches to onTouch means a drag that starts on the button moves
    // the whole panel.
    this.appsButton.setOnTouchListener(this);
    super.addView(this.appsButton);
    // Inflating with a null root drops the layout params of the XML root, which is why they are
    // set explicitly on the next line.
    this.sideBar = (SideBarLayout) inflate(getContext(), R.layout.sidebar, null);
    this.sideBar.setLayoutParams(new FrameLayout.LayoutParams(DimensionConfig.sideBarWidth, DimensionConfig.sideBarHeight, Gravity.LEFT | Gravity.TOP));
    this.sideBar.setBackgroundResource(R.drawable.side_bg);
    super.addView(this.sideBar);
    this.views.add(this.sideBar);
    this.musicClickListener = new MusicClickListener(this);
    this.musicPlayer = new MusicController(getContext());
    this.isMusicPlaying = this.musicPlayer.isMusicActive();
    this.handler = new PlayPauseHandler(this);
    this.musicLayout = new UnlockLayout(getContext(), UnlockLayout.UnlockType.TYPE_MUSIC, 1, DensityUtil.dpToPx(50.0F), true);
    FrameLayout.LayoutParams musicParams = new FrameLayout.LayoutParams(DimensionConfig.unlockWidth, DimensionConfig.unlockHeight, Gravity.RIGHT | Gravity.TOP);
    musicParams.topMargin = DimensionConfig.musicTopMargin;
    musicParams.rightMargin = DimensionConfig.unlockRightMargin;
    this.musicLayout.setLayoutParams(musicParams);
    this.musicLayout.setBackgroundResource(R.drawable.unlock_music);
    super.addView(this.musicLayout);
    this.views.add(this.musicLayout);
    this.unlockLayouts.add(this.musicLayout);
    FrameLayout musicControls = new FrameLayout(getContext());
    // RelativeLayout params aligned to the right edge, musicControlsWidth wide and full height,
    // for the controls placed inside musicLayout.
    RelativeLayout.LayoutParams musicControlsParams = new RelativeLayout.LayoutParams(DimensionConfig.musicControlsWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
    musicControlsParams.addRule(RelativeLayout.ALIGN_TOP);
    musicControlsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    musicControlsParams.rightMargin = DimensionConfig.musicControlsRightMargin;
    musicControls.setLayoutParams(musicControlsParams);
    this.musicLayout.addView(musicControls);
    ImageView previousButton = new ImageView(getContext());
    FrameLayout.LayoutParams previousParams = new FrameLayout.LayoutParams(DimensionConfig.musicButtonWidth, DimensionConfig.musicButtonHeight, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    previousButton.setLayoutParams(previousParams);
    previousButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.music_selector));
    previousButton.setImageResource(R.drawable.music_pre);
    previousButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    previousButton.setOnClickListener(this.musicClickListener);
    previousButton.setTag(MUSIC_TYPE.PRE);
    musicControls.addView(previousButton);
    this.playPauseButton = new ImageView(getContext());
    FrameLayout.LayoutParams playPauseParams = new FrameLayout.LayoutParams(DimensionConfig.musicButtonWidth, DimensionConfig.musicButtonHeight, Gravity.CENTER);
    this.playPauseButton.setLayoutParams(playPauseParams);
    this.playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.music_selector));
    this.playPauseButton.setOnClickListener(this.musicClickListener);
    this.playPauseButton.setTag(MUSIC_TYPE.PLAYPAUSE);
    // The icon reflects the state read at construction; later changes depend on whatever updates
    // playPauseButton from outside this file.
    if (this.isMusicPlaying)
      this.playPauseButton.setImageResource(R.drawable.music_pause);
    else
      this.playPauseButton.setImageResource(R.drawable.music_play);
    this.playPauseButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    musicControls.addView(this.playPauseButton);
    ImageView nextButton = new ImageView(getContext());
    FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(DimensionConfig.musicButtonWidth, DimensionConfig.musicButtonHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    nextButton.setLayoutParams(nextParams);
    nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.music_selector));
    nextButton.setImageResource(R.drawable.music_next);
    nextButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    nextButton.setOnClickListener(this.musicClickListener);
    nextButton.setTag(MUSIC_TYPE.NEXT);
    musicControls.addView(nextButton);
    this.phoneLayout = new UnlockLayout(getContext(), UnlockLayout.UnlockType.TYPE_PHONE, -1, DensityUtil.dpToPx(50.0F), true);
    FrameLayout.LayoutParams phoneParams = new FrameLayout.LayoutParams(DimensionConfig.unlockWidth, DimensionConfig.unlockHeight, Gravity.RIGHT | Gravity.TOP);
    phoneParams.topMargin = DimensionConfig.phoneTopMargin;
    phoneParams.rightMargin = DimensionConfig.unlockRightMargin;
    this.phoneLayout.setLayoutParams(phoneParams);
    this.phoneLayout.setBackgroundResource(R.drawable.unlock_phone);
    super.addView(this.phoneLayout);
    this.views.add(this.phoneLayout);
    this.unlockLayouts.add(this.phoneLayout);
    this.phoneCountView = new BoldTextView(getContext());
    RelativeLayout.LayoutParams phoneCountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    phoneCountParams.addRule(RelativeLayout.CENTER_VERTICAL);
    phoneCountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    phoneCountParams.rightMargin = DimensionConfig.countRightMargin;
    this.phoneCountView.setLayoutParams(phoneCountParams);
    // In scaled pixels (sp), so the count follows the user's font size.
    this.phoneCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    this.phoneLayout.addView(this.phoneCountView);
    this.smsLayout = new UnlockLayout(getContext(), UnlockLayout.UnlockType.TYPE_SMS, 1, DensityUtil.dpToPx(50.0F), true);
    FrameLayout.LayoutParams smsParams = new FrameLayout.LayoutParams(DimensionConfig.unlockWidth, DimensionConfig.unlockHeight, Gravity.RIGHT | Gravity.TOP);
    smsParams.topMargin = DimensionConfig.smsTopMargin;
    smsParams.rightMargin = DimensionConfig.unlockRightMargin;
    this.smsLayout.setLayoutParams(smsParams);
    this.smsLayout.setBackgroundResource(R.drawable.unlock_sms);
    super.addView(this.smsLayout);
    this.views.add(this.smsLayout);
    this.unlockLayouts.add(this.smsLayout);
    this.smsCountView = new BoldTextView(getContext());
    RelativeLayout.LayoutParams smsCountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    smsCountParams.rightMargin = DimensionConfig.countRightMargin;
    smsCountParams.addRule(RelativeLayout.CENTER_VERTICAL);
    smsCountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    this.smsCountView.setLayoutParams(smsCountParams);
    this.smsCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    this.smsLayout.addView(this.smsCountView);
    this.homeLayout = new UnlockLayout(getContext(), UnlockLayout.UnlockType.TYPE_HOME, 1, DensityUtil.dpToPx(50.0F), false);
    FrameLayout.LayoutParams homeParams = new FrameLayout.LayoutParams(DimensionConfig.homeWidth, DimensionConfig.homeHeight, Gravity.RIGHT | Gravity.TOP);
    homeParams.topMargin = DimensionConfig.homeTopMargin;
    homeParams.rightMargin = DimensionConfig.unlockRightMargin;
    this.homeLayout.setLayoutParams(homeParams);
    this.homeLayout.setBackgroundResource(R.drawable.unlock_home);
    super.addView(this.homeLayout);
    this.views.add(this.homeLayout);
    this.unlockLayouts.add(this.homeLayout);
    // Home is the only unlock layout given its own touch listener in this constructor.
    this.homeLayout.setOnTouchListener(new ZoneTouchListener(this));
    this.weatherLayout = new WeatherPanel(getContext());
    FrameLayout.LayoutParams weatherParams = new FrameLayout.LayoutParams(DimensionConfig.weatherWidth, DimensionConfig.weatherHeight, Gravity.LEFT | Gravity.TOP);
    weatherParams.topMargin = DimensionConfig.weatherTopMargin;
    weatherParams.leftMargin = DimensionConfig.weatherLeftMargin;
    this.weatherLayout.setLayoutParams(weatherParams);
    this.weatherLayout.setBackgroundResource(R.drawable.weather_bg);
    super.addView(this.weatherLayout);
    this.views.add(this.weatherLayout);
    this.chargingLayout = new ChargingLayout(getContext());
    FrameLayout.LayoutParams chargingParams = new FrameLayout.LayoutParams(DimensionConfig.chargingWidth, DimensionConfig.chargingHeight, Gravity.LEFT | Gravity.TOP);
    chargingParams.topMargin = DimensionConfig.chargingTopMargin;
    chargingParams.leftMargin = DimensionConfig.chargingLeftMargin;
    this.chargingLayout.setLayoutParams(chargingParams);
    this.chargingLayout.setBackgroundResource(R.drawable.charging_bg);
    super.addView(this.chargingLayout);
    this.views.add(this.chargingLayout);
    // One SlideAnimation per animated child, each given this layout and two offsets taken from
    // that child's own size. Left-hand views get negative widths, right-hand views positive
    // widths, and date/time and charging get their heights. Phone and SMS are scaled by 1.2 and
    // 1.5, so an unlockWidth of 100 gives 120 and 150. The sidebar gets none.
    this.entryAnimation = new SlideAnimation(this, 0.0F, -DimensionConfig.dateTimeHeight);
    this.appsAnimation = new SlideAnimation(this, -DimensionConfig.appsWidth, 0.0F);
    this.musicAnimation = new SlideAnimation(this, DimensionConfig.unlockWidth, 0.0F);
    this.phoneAnimation = new SlideAnimation(this, 1.2F * DimensionConfig.unlockWidth, 0.0F);
    this.smsAnimation = new SlideAnimation(this, 1.5F * DimensionConfig.unlockWidth, 0.0F);
    this.homeAnimation = new SlideAnimation(this, DimensionConfig.homeWidth, 0.0F);
    this.weatherAnimation = new SlideAnimation(this, -DimensionConfig.weatherWidth, 0.0F);
    this.chargingAnimation = new SlideAnimation(this, 0.0F, DimensionConfig.chargingHeight);
  }

  /**
   * Jumps straight to the hidden position with no animation, then resets each unlock layout. The
   * cast needs the parent to have supplied FrameLayout.LayoutParams. After release, unlockLayouts
   * is null, so only the margin changes and nothing is invalidated.
   */
  public final void hideLayout()
  {
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
    layoutParams.leftMargin = (-DimensionConfig.slideDistance);
    setLayoutParams(layoutParams);
    if (this.unlockLayouts != null)
    {
      Iterator iterator = this.unlockLayouts.iterator();
      while (iterator.hasNext())
        ((UnlockLayout)iterator.next()).reset();
      invalidate();
    }
  }

  @Override
  public final boolean onDown(MotionEvent event)
  {
    // Saving the margin at touch-down lets onScroll work from absolute finger travel instead of
    // summing per-event distances. Returning true makes the detector report ACTION_DOWN as
    // handled, so the rest of the gesture keeps arriving here.
    this.downMargin = ((FrameLayout.LayoutParams)getLayoutParams()).leftMargin;
    return true;
  }

  @Override
  public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY)
  {
    // Flings never move the panel; only the snap on ACTION_UP decides where it ends.
    return false;
  }

  @Override
  public final void onLongPress(MotionEvent event)
  {
  }

  // Takes over touches right of the slide area while the layout is fully shown
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Intercepting sends the rest of the gesture to onTouchEvent instead of the child. With
    // slideDistance 300, a touch at raw x 350 on a fully shown panel is taken, while one at raw x
    // 250 still goes to the child under the finger.
    return (((FrameLayout.LayoutParams)getLayoutParams()).leftMargin == 0) && (event.getRawX() > DimensionConfig.slideDistance);
  }

  @Override
  public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
    // Margin equals the start margin plus total horizontal travel. From a start of 0, a finger
    // moving from raw x 400 to 280 gives -120.
    layoutParams.leftMargin = ((int)(moveEvent.getRawX() - downEvent.getRawX()) + this.downMargin);
    // Clamps to [-slideDistance, 0]: with slideDistance 300, a 400 px left drag from 0 gives -300,
    // and any right drag from 0 stays at 0.
    if (layoutParams.leftMargin <= -DimensionConfig.slideDistance)
      layoutParams.leftMargin = (-DimensionConfig.slideDistance);
    else if (layoutParams.leftMargin >= 0)
      layoutParams.leftMargin = 0;
    setLayoutParams(layoutParams);
    // Returning false leaves the scroll unconsumed; the margin change above has already taken
    // effect either way.
    return false;
  }

  @Override
  public final void onShowPress(MotionEvent event)
  {
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent event)
  {
    return false;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // On release, snap to fully hidden or fully shown
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
      // The midpoint decides the snap, using integer division. With slideDistance 300, a margin of
      // -160 snaps hidden to -300, while -140 snaps back to 0.
      if (layoutParams.leftMargin <= -DimensionConfig.slideDistance / 2)
        layoutParams.leftMargin = (-DimensionConfig.slideDistance);
      else
        layoutParams.leftMargin = 0;
      setLayoutParams(layoutParams);
      return true;
    }
    // Every other action goes to the detector, which drives onDown and onScroll.
    return this.gestureDetector.onTouchEvent(event);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // On release, snap to fully hidden or fully shown
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
      // Same midpoint rule as onTouch, so a drag ends the same way whether it began on the apps
      // button or on the panel.
      if (layoutParams.leftMargin <= -DimensionConfig.slideDistance / 2)
        layoutParams.leftMargin = (-DimensionConfig.slideDistance);
      else
        layoutParams.leftMargin = 0;
      setLayoutParams(layoutParams);
      return true;
    }
    // While fully hidden, non-UP events are refused, so no drag starts here. Returning false on
    // ACTION_DOWN also stops the rest of that gesture from reaching this view.
    if (((FrameLayout.LayoutParams)getLayoutParams()).leftMargin != -DimensionConfig.slideDistance)
      return this.gestureDetector.onTouchEvent(event);
    return false;
  }

  @Override
  public final void onStateChanged(int state)
  {
    if (this.views != null)
    {
      // Forwards the state to every child in views, skipping null entries.
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext())
      {
        ViewLifecycle child = (ViewLifecycle)iterator.next();
        if (child != null)
          child.onStateChanged(state);
      }
    }
  }

  public final void refreshDateTime()
  {
    if (this.dateTimeLayout != null)
      this.dateTimeLayout.refreshAlarm();
  }

  @Override
  public final void release()
  {
    // Children are released first, while the views list is still intact. The list itself is not
    // cleared, but removeAllViews at the end detaches every child from this layout.
    if (this.views != null)
    {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext())
        ((ViewLifecycle)iterator.next()).release();
    }
    if (this.unlockLayouts != null)
    {
      this.unlockLayouts.clear();
      this.unlockLayouts = null;
    }
    if (this.musicPlayer != null)
    {
      // Unregistering before dropping the reference detaches the controller from whatever it
      // registered with.
      this.musicPlayer.unregister();
      this.musicPlayer = null;
    }
    if (this.refreshThread != null)
    {
      // Interrupting only sets the thread's interrupt flag or wakes a blocking call; the thread
      // ends when its RefreshTask returns.
      this.refreshThread.interrupt();
      this.refreshThread = null;
    }
    this.handler = null;
    this.musicClickListener = null;
    this.phoneCountView = null;
    this.smsCountView = null;
    this.gestureDetector = null;
    // The animation fields are cleared here, so startEntryAnimation belongs before release.
    this.entryAnimation = null;
    this.appsAnimation = null;
    this.musicAnimation = null;
    this.phoneAnimation = null;
    this.smsAnimation = null;
    this.homeAnimation = null;
    this.weatherAnimation = null;
    this.chargingAnimation = null;
    removeAllViews();
  }

  public final void setChargingLevel(int level)
  {
    if (this.chargingLayout != null)
      this.chargingLayout.setLevel(level);
  }

  public final void setDateTimeState(boolean state)
  {
    if (this.dateTimeLayout != null)
      this.dateTimeLayout.setVisible(state);
  }

  public final void setOnStateListener(ViewAddListener listener)
  {
    if (this.sideBar != null)
      this.sideBar.setAddListener(listener);
    if (this.homeLayout != null)
      this.homeLayout.setAddListener(listener);
  }

  public final void setPhoneCount(int count)
  {
    // phoneCountView is set to null by release, so this call does nothing afterwards.
    if (this.phoneCountView != null)
    {
      // Pads single digits to two characters: 3 shows as "03", while 12 shows as "12".
      if (count > 9)
      {
        this.phoneCountView.setText(String.valueOf(count));
        return;
      }
      this.phoneCountView.setText(String.valueOf(0) + String.valueOf(count));
    }
  }

  public final void setSmsCount(int count)
  {
    if (this.smsCountView != null)
    {
      // Same two-character padding as setPhoneCount: 7 becomes "07".
      if (count > 9)
      {
        this.smsCountView.setText(String.valueOf(count));
        return;
      }
      this.smsCountView.setText(String.valueOf(0) + String.valueOf(count));
    }
  }

  public final void setWeather(WeatherReport report)
  {
    if (this.weatherLayout != null)
      this.weatherLayout.showWeather(report);
  }

  public final void startDateTimeUpdate()
  {
    if (this.dateTimeLayout != null)
      this.dateTimeLayout.showExtraView();
  }

  public final void startEntryAnimation()
  {
    // No null checks here: every view and animation must still be as the constructor built them.
    // The apps button and the views on the right side each get their own animation, and the
    // sidebar is not animated.
    this.dateTimeLayout.startAnimation(this.entryAnimation);
    this.appsButton.startAnimation(this.appsAnimation);
    this.weatherLayout.startAnimation(this.weatherAnimation);
    this.chargingLayout.startAnimation(this.chargingAnimation);
    this.homeLayout.startAnimation(this.homeAnimation);
    this.musicLayout.startAnimation(this.musicAnimation);
    this.phoneLayout.startAnimation(this.phoneAnimation);
    this.smsLayout.startAnimation(this.smsAnimation);
    invalidate();
  }

  public final void startRefresh()
  {
    // Each call creates a new thread and overwrites the reference, so stopRefresh can only reach
    // the most recently started one.
    this.refreshThread = new Thread(new RefreshTask(this));
    this.refreshThread.start();
  }

  public final void stopRefresh()
  {
    // Clearing the field lets startRefresh and release tell that no refresh thread is running.
    if (this.refreshThread != null)
    {
      this.refreshThread.interrupt();
      this.refreshThread = null;
    }
  }
}
