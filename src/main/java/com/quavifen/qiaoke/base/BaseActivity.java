/*
 * Builds each screen inside a shared frame. onCreate loads a base layout holding a back button, a
 * title bar, a right-hand text or image button, a search field and a loading view, then inflates
 * the subclass layout into its container. The abstract hooks run in a fixed order (layout id,
 * extras, presenter, view setup), so each hook may rely on the ones before it. newPresenter
 * creates the presenter by reflection from the generic argument, and BaseFragment uses it too.
 * onDestroy undoes the setup: bus first, then presenter requests, then view bindings.
 */
package com.quavifen.qiaoke.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.rxbus2.RxBus;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: a title bar above the screen's layout, views bound, extras read, presenter made
 * from the type argument, then bindView(); events of the RxBus reach eventBus().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Created reflectively before createPresenter runs; onCreate never calls setView, so linking
     * the view to the presenter is left to the subclass.
     */
    protected P mPresenter;
    protected Context mContext;
    private Unbinder unbinder;
    private View titleBar;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightImage;
    private EditText searchEt;
    private View loading;
    /**
     * Holds a colour resource id, not a colour value, so a text button set later still picks up a
     * colour chosen earlier.
     */
    private int rightTextColor = R.color.color_333333;

    protected abstract int getLayoutId();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void createPresenter();

    protected abstract void bindView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        titleView = findViewById(R.id.base_title);
        rightText = findViewById(R.id.base_right_text);
        rightImage = findViewById(R.id.base_right_img);
        searchEt = findViewById(R.id.base_search);
        loading = findViewById(R.id.base_loading);
        // The back arrow calls finish directly and does not go through onBackPressed, so an
        // override of onBackPressedSupport does not see this tap.
        findViewById(R.id.base_back).setOnClickListener(v -> finish());
        StatusBarUtils.setPaddingSmart(this, titleBar);
        ViewGroup container = findViewById(R.id.base_container);
        // Inflated with the container as parent to get its layout params, then attached at index
        // 0, so any child the base layout already has in the container is drawn above the screen's
        // content.
        container.addView(LayoutInflater.from(this).inflate(getLayoutId(), container, false), 0);
        // Bound only after inflation, so the subclass's annotated views already exist in the
        // hierarchy.
        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Subclasses always receive a Bundle, empty when the intent carries no extras, so they
        // need no null check.
        getBundleExtras(extras == null ? new Bundle() : extras);
        // Set before createPresenter so that hook can use mPresenter; it is null when the class
        // has no type argument.
        mPresenter = newPresenter(getClass());
        createPresenter();
        bindView();
        // Registered only after bindView, once the screen is fully set up.
        RxBus.getDefault().register(this);
    }

    /**
     * Creates the presenter named by the screen's type argument; a raw screen gets none.
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> screen) {
        // Reads only the direct superclass. For class A extends BaseActivity<P1> it yields P1, but
        // a class extending A gets a plain Class here and therefore no presenter.
        Type type = screen.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        try {
            // Takes the first type argument and needs an accessible no-argument constructor; if
            // that constructor is missing, the reflective error comes out wrapped in
            // IllegalStateException.
            return ((Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empty by default; screens override it to react to refresh events.
     */
    public void eventBus(RefreshEvent event) {
    }

    /**
     * Activity.setTitle(int) resolves the resource to text and then calls this overload, so both
     * forms update the bar; super keeps the window title in step.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    /**
     * Hides the whole bar, back button and right-hand controls included; GONE also frees its space
     * for the content.
     */
    public void hideTitle() {
        titleBar.setVisibility(View.GONE);
    }

    public void setBtnRight(@DrawableRes int res, View.OnClickListener listener) {
        rightImage.setImageResource(res);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(listener);
    }

    /**
     * Applies the stored colour resource (default color_333333), so setRightTextColor may be
     * called before or after this and the colour ends up the same.
     */
    public void setBtnRight(String text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setTextColor(ContextCompat.getColor(this, rightTextColor));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    public void setRightTextColor(int colorRes) {
        rightTextColor = colorRes;
        rightText.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Search field and title swap places, so exactly one of them is visible.
     */
    public void setSearchVisibility(boolean visible) {
        searchEt.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public EditText getSearchEt() {
        return searchEt;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * With null extras the screen starts from a bare intent.
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /**
     * Default back handling. Subclasses override this rather than onBackPressed, and call super
     * here to let the screen close.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches a screen whose requests and views are being
        // released. mPresenter is null for a screen without a type argument, hence the guard.
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
