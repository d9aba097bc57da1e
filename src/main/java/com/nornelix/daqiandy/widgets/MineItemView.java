/*
 * Compound row view that inflates an image, a label and a count view into itself and fills them
 * from XML attributes. The constructors funnel into init; afterwards setImageDrawable, setText and
 * setItemNum update the same three views. Attribute reading and the image and text setters ignore
 * null or empty input, leaving whatever the layout already shows.
 */
package com.nornelix.daqiandy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornelix.daqiandy.R;

public class MineItemView extends RelativeLayout {
  private ImageView item_img;

  private TextView item_txt;

  private TextView item_num;

  public MineItemView(Context context) {
    this(context, null);
  }

  public MineItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_item, this, true);
    item_img = view.findViewById(R.id.item_img);
    item_txt = view.findViewById(R.id.item_txt);
    item_num = view.findViewById(R.id.item_num);

    // Attributes are looked up by generated styleable index constants, so their order in the
    // declaration does not matter.
    TypedArray data = context.obtainStyledAttributes(attrs, R.styleable.bx_film_mine_item);
    if (data != null) {
      Drawable image = data.getDrawable(R.styleable.bx_film_mine_item_mine_item_img);
      if (image != null) {
        item_img.setImageDrawable(image);
      }
      String itemText = data.getString(R.styleable.bx_film_mine_item_mine_item_text);
      if (!TextUtils.isEmpty(itemText)) {
        item_txt.setText(itemText);
      }
      boolean isShowNum = data.getBoolean(R.styleable.bx_film_mine_item_mine_item_show_num,false);
      // Only turns the count on; when false the count keeps the visibility set in the layout.
      if (isShowNum){
        item_num.setVisibility(View.VISIBLE);
      }
      data.recycle();
    }
  }


  public void setImageDrawable(Drawable headImag){
    if (headImag!=null){
      item_img.setImageDrawable(headImag);
    }
  }

  /**
   * False hides the count with INVISIBLE, keeping the row's spacing, and leaves the previous text
   * in place. A null flag throws NullPointerException on unboxing.
   */
  public void setItemNum(Boolean isSysMsg1,String num){
    if (isSysMsg1){
      item_num.setVisibility(VISIBLE);
      item_num.setText(num);
    }else {
      item_num.setVisibility(INVISIBLE);
    }
  }

  public void setText(String txt){
    // Null or empty text is ignored, so this setter cannot clear the label.
    if (!TextUtils.isEmpty(txt)){
      item_txt.setText(txt);
    }
  }

}
