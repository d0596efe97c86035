/*
 * Handles an after-sale request for one order. The order id comes from the intent, the user from
 * stored preferences, and the user's problem text from the screen. A horizontal strip shows
 * thumbnails of picked photos. It ends with an add tile that opens a photo picker, whose result
 * flows back through onActivityResult into selectedPhotos and a full rebuild of the strip.
 * Confirming sends the text. A success reply shows a dialog tagged with the close event, and
 * EventBus events close the screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.GetBeanCallBack;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ImageBeanForOrder;
import com.jalvevex.kanbaijia.bean.ImgBean;
import com.jalvevex.kanbaijia.bean.OrderDetailBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPagerActivity;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderAfterSaleActivity extends BaseActivity
{
  /**
   * Request code for the photo picker. onActivityResult and the add tile use the literal 2 that
   * matches this value.
   */
  public static final int REQUEST_CODE = 2;
  /**
   * Request code for the full-screen photo viewer. onActivityResult skips results with this code,
   * so closing the viewer never changes the selection.
   */
  public static final int REQUEST_BROWSER_CODE = 3;

  @BindView(R.id.confirm_Btn)
  Button submitBtn;

  @BindView(R.id.suggest_contentEt)
  EditText suggest_contentEt;

  @BindView(R.id.container)
  LinearLayout container;

  @BindView(R.id.after_select1_iv)
  ImageView after_select1_iv;

  @BindView(R.id.after_select2_iv)
  ImageView after_select2_iv;

  @BindView(R.id.after_select1_tv)
  TextView after_select1_tv;

  @BindView(R.id.after_select2_tv)
  TextView after_select2_tv;

  /**
   * Paths shown as view-only thumbnails ahead of selectedPhotos. These get no long-press delete.
   */
  private ArrayList<String> albumlist = new ArrayList();
  /**
   * Local file paths picked by the user, in order. The add tile caps new picks at 4 minus this
   * list's size.
   */
  private ArrayList<String> selectedPhotos = new ArrayList();
  /**
   * Last list returned by the picker. It stays set after use, so onActivityResult re-reads
   * whatever is stored here.
   */
  private ArrayList<String> photos = null;

  private User mUser = null;
  private String m_oId = "";
  private Double m_price = Double.valueOf(0.0D);
  private List<String> reasonList = new ArrayList();

  private OrderDetailBean.DataEntity.GoodsEntity m_goodInfo = null;

  private String m_reason = "";

  /**
   * -1 until a reason row is tapped, then 1 or 2, set by selectReason1 or selectReason2.
   */
  private int type = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_after_sale);
    // Binding must come after setContentView so the annotated views exist. The binding class
    // throws if any required id is missing.
    ButterKnife.bind(this);
    // Paired with the unregister in onDestroy. Without it, onEventMainThread would never run and
    // the screen would not close on the success event.
    EventBus.getDefault().register(this);
    initBaseView();
    setBaseTitle("售后申请", 0);
    initBackButton(R.id.top_back_iv);
    setTranslucentStatus(R.color.top_bar_bg);
    initView();
    loadIntent();
    refreshView();
  }

  private void initView()
  {
    // mUser may be whatever the preferences return. confirm and uploadImages read its id and token
    // with no null check, so a stored user is required.
    this.mUser = SharePreferenceUtils.getInstance(this).getUser();
  }

  private void loadIntent()
  {
    this.m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
    this.m_goodInfo = (OrderDetailBean.DataEntity.GoodsEntity)getIntent().getSerializableExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL);
  }

  private void refreshView()
  {
    // The strip is rebuilt from scratch each time, so old thumbnails and their listeners are
    // dropped before the current lists are redrawn.
    this.container.removeAllViews();
    // position of each thumbnail across both photo lists
    int photoIndex = 0;
    if ((this.albumlist != null) && (this.albumlist.size() > 0))
    {
      for (String filePath : this.albumlist)
      {
        View item = View.inflate(this, R.layout.layout_imageview, null);
        ImageView phote_Iv = (ImageView)item.findViewById(R.id.phote_Iv);
        // thumbnail(0.3F) has Glide show a 30%-size preview first. def_photo fills the view while
        // loading and on failure.
        Glide.with(this).load(filePath).thumbnail(0.3F).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(phote_Iv);
        int finalI1 = photoIndex;
        phote_Iv.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            Intent intent = new Intent(OrderAfterSaleActivity.this, PhotoPagerActivity.class);

            intent.putExtra("current_item", finalI1);
            intent.putExtra("photos", OrderAfterSaleActivity.this.albumlist);
            intent.putExtra("editable", false);
            // Uses the viewer code 3, so onActivityResult ignores what the viewer returns.
            OrderAfterSaleActivity.this.startActivityForResult(intent, 3);
          }
        });
        setPicParams(item, true);
        this.container.addView(item);
        photoIndex++;
      }
    }

    for (final String filePath : this.selectedPhotos)
    {
      View item = View.inflate(this, R.layout.layout_imageview, null);
      ImageView phote_Iv = (ImageView)item.findViewById(R.id.phote_Iv);
      final ImageView deltete_Iv = (ImageView)item.findViewById(R.id.delete_Iv);
      // Picked entries are file paths, so they are loaded through a file Uri rather than as raw
      // strings.
      Uri uri = Uri.fromFile(new File(filePath));
      Glide.with(this).load(uri).thumbnail(0.3F).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(phote_Iv);
      phote_Iv.setOnLongClickListener(new View.OnLongClickListener()
      {
        @Override
        public boolean onLongClick(View v)
        {
          // 0 is View.VISIBLE. The delete icon stays hidden until a long press, and its click
          // handler is attached only then.
          deltete_Iv.setVisibility(0);
          deltete_Iv.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              OrderAfterSaleActivity.this.doDeletePhote(filePath);
            }
          });
          // Returning true consumes the long press, so the plain click listener below does not
          // also open the viewer.
          return true;
        }
      });
      // Example: with albumlist empty and two picked photos, the items get indexes 0 and 1. Each
      // is sent as current_item along with selectedPhotos.
      int finalI = photoIndex;
      phote_Iv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(OrderAfterSaleActivity.this, PhotoPagerActivity.class);

          intent.putExtra("current_item", finalI);
          intent.putExtra("photos", OrderAfterSaleActivity.this.selectedPhotos);
          intent.putExtra("editable", false);
          OrderAfterSaleActivity.this.startActivityForResult(intent, 3);
        }
      });
      setPicParams(item, true);
      this.container.addView(item);
      photoIndex++;
    }

    // The add tile is always last and gets no right margin, because setPicParams is not applied to
    // it.
    View defaultItem = View.inflate(this, R.layout.layout_default_imageview, null);
    ((ImageView)defaultItem.findViewById(R.id.phote_Iv)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        PhotoPickerIntent intent = new PhotoPickerIntent(OrderAfterSaleActivity.this);
        // Example: with 1 photo already picked, the picker allows 3 more. With 4 picked, it allows
        // 0.
        intent.setPhotoCount(4 - OrderAfterSaleActivity.this.selectedPhotos.size());
        OrderAfterSaleActivity.this.startActivityForResult(intent, 2);
      }
    });
    this.container.addView(defaultItem);
  }

  private void doDeletePhote(final String filePath)
  {
    AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
    // The custom layout is set on the window after show(). AlertDialog installs its own content
    // when first shown, and that would replace a view set earlier.
    alertDialog.show();
    Window window = alertDialog.getWindow();
    window.setGravity(17);
    View alertView = View.inflate(this, R.layout.dialog_middle_login, null);
    window.setContentView(alertView);
    TextView title_tv = (TextView)alertView.findViewById(R.id.title_tv);
    TextView middle_tv = (TextView)alertView.findViewById(R.id.middle_tv);
    TextView cancel = (TextView)alertView.findViewById(R.id.cancel);
    TextView ok = (TextView)alertView.findViewById(R.id.ok);
    title_tv.setText("提 示");
    middle_tv.setText("你确定要删除这个选择吗?");
    final AlertDialog finalAlertDialog = alertDialog;
    cancel.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finalAlertDialog.dismiss();
      }
    });
    ok.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finalAlertDialog.dismiss();
        // ArrayList.remove(Object) drops only the first entry equal to filePath, so a path picked
        // twice loses one copy per confirm.
        OrderAfterSaleActivity.this.selectedPhotos.remove(filePath);
        OrderAfterSaleActivity.this.refreshView();
      }
    });
  }

  private void setPicParams(View item, boolean addSpacing)
  {
    // -2 is LayoutParams.WRAP_CONTENT, for both width and height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    if (addSpacing)
      params.rightMargin = ((int)getResources().getDimension(R.dimen.horizontal_spacing));
    item.setLayoutParams(params);
  }

  private void uploadImages()
  {
    // Collects the server-side values returned for each uploaded picture, in the order the
    // response lists them.
    final List picUrlList = new ArrayList();
    if ((this.selectedPhotos != null) && (!this.selectedPhotos.isEmpty()))
    {
      AppClient.getInstance().uploadImgs(this.mUser.getmId(), this.mUser.getmToken(), this.selectedPhotos, Constant.UPLOAD_TYPE_AFTER_SALE, this, new GetBeanCallBack<ImgBean>()
      {
        @Override
        public void getResult(ImgBean bean, int requestType)
        {
          // submit is reached only when the callback reports the upload request type and both the
          // bean and its data list are non-null. Any other request type shows the retry toast.
          if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS)
          {
            if (bean != null)
            {
              LogsUtil.normal("图片_上传成功");
              if (bean.getData() != null)
              {
                for (int indexPic = 0; indexPic < bean.getData().size(); indexPic++)
                {
                  LogsUtil.normal(indexPic + "=>" + ((ImageBeanForOrder)bean.getData().get(indexPic)).getData());
                  picUrlList.add(((ImageBeanForOrder)bean.getData().get(indexPic)).getData());
                }
                OrderAfterSaleActivity.this.submit(picUrlList);
              }
            }
          }
          else
            ToastUtil.DisplayToast(OrderAfterSaleActivity.this, "上传图片失败，请重试!");
        }
      });
    }
    else
    {
      // With no picked photos, nothing is uploaded and submit gets the empty list.
      submit(picUrlList);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK, so a cancelled picker or viewer leaves the selection unchanged.
    if (resultCode == -1)
    {
      // Only a picker result replaces photos. A missing data intent keeps the earlier list.
      if ((requestCode == 2) && (data != null))
        this.photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
      // Both sides are plain booleans, so & evaluates each but gives the same result as &&.
      if ((requestCode != 3) & (this.photos != null))
      {
        this.selectedPhotos.addAll(this.photos);
        refreshView();
      }
    }
  }

  /**
   * The binding class wires after_select1_linear to this handler. Selecting one reason shows the
   * other as unselected, so at most one is highlighted.
   */
  @OnClick({2131296331})
  public void selectReason1()
  {
    this.type = 1;
    this.after_select1_iv.setImageResource(R.drawable.icon_selected_red);
    this.after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_red));
    this.after_select2_iv.setImageResource(R.drawable.icon_select_normal);
    this.after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_black));
  }

  @OnClick({2131296334})
  public void selectReason2()
  {
    this.type = 2;
    this.after_select1_iv.setImageResource(R.drawable.icon_select_normal);
    this.after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_black));
    this.after_select2_iv.setImageResource(R.drawable.icon_selected_red);
    this.after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_red));
  }

  @OnClick({2131297665})
  public void showRuleDialog()
  {
  }

  /**
   * Reached from confirm_Btn through the binding class. Blank text (empty or null) stops with a
   * toast before any request. Otherwise the user id, token, order id and text go to
   * postAfterSaleApplyApi.
   */
  @OnClick({2131296470})
  public void confirm()
  {
    this.m_reason = this.suggest_contentEt.getText().toString();
    if (TextUtils.isEmpty(this.m_reason))
    {
      ToastUtil.DisplayToast(this, "请输入您遇到了什么问题!");
      return;
    }
    postAfterSaleApplyApi(this.mUser.getmId(), this.mUser.getmToken(), this.m_oId, this.m_reason);
  }

  private void submit(List<String> picPaths)
  {
    // Joins the paths with single spaces and no trailing space. For example, [a, b, c] becomes "a
    // b c", and an empty list leaves pic as "".
    String pic = "";
    for (int i = 0; i < picPaths.size(); i++)
      if (i == picPaths.size() - 1)
        pic = pic + (String)picPaths.get(i);
      else
        pic = pic + (String)picPaths.get(i) + " ";
  }

  /**
   * EventBus calls this on the main thread because of the onEventMainThread method name. Both
   * branches set RESULT_OK so the caller can tell the screen closed on an event.
   */
  public void onEventMainThread(EventBean event)
  {
    Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
    if (event.getAction().equals("EVENT_ORDER_EVALUATION_SUCCESS"))
    {
      // Before closing on this event, the screen asks listeners to refresh the completed-order
      // list.
      EventBus.getDefault().post(new EventBean("EVENT_REFRESH_COMPLETED_LIST"));
      setResult(-1);
      finish();
    }
    if (event.getAction().equals("EVENT_CLOSE_CURRENT_ACTIVITY"))
    {
      setResult(-1);
      finish();
    }
  }

  @Override
  public void getResult(String msg, int requestType)
  {
    super.getResult(msg, requestType);
    // The progress dialog is closed for every reply, whatever the request type.
    closeProcessDialog();
    Gson gson = new Gson();
    // Only this request type is parsed. Replies of other types do nothing here beyond the base
    // class handling.
    if (requestType == 264)
    {
      try
      {
        ReasultBean edb = gson.fromJson(msg, ReasultBean.class);
        // A code other than "000" or a null bean shows nothing. The event name passed to the
        // success dialog is the one onEventMainThread closes the screen on.
        if ((edb != null) && (edb.getCode().equals("000")))
          DialogUtil.showSuccessDialog(this, edb.getData(), "EVENT_CLOSE_CURRENT_ACTIVITY");
      } catch (Exception e) {
        // A malformed body, or a null code that would throw on equals, ends here with a log line
        // and a toast instead of a crash.
        LogsUtil.error("Error=" + e.getMessage());
        ToastUtil.DisplayToast(this, "返回内容异常!");
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
