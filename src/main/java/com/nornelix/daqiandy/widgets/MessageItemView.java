/*
 * Compound list-item view that inflates a message-item layout into itself, fills its image and
 * text views from XML attributes, and lets callers switch between two display groups. All
 * constructors funnel into init, which binds the public view fields before reading attributes, so
 * the setters work right after construction. setGroupType1 chooses which group is shown, while
 * setTitle, setNumText and setRedVisible update individual views. The Boolean flags these take are
 * unboxed, so a null flag throws NullPointerException.
 */
package com.nornelix.daqiandy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.nornelix.daqiandy.R;

public class MessageItemView extends RelativeLayout {
  public ImageView img;
  public TextView tv_type1_name;
  public TextView tv_num;

  public TextView tv_type2_name;
  public TextView tv_sub_des;
  public TextView tv_time;

  public TextView tv_red;

  public Group group_type2;
  public Group group_type1;

  public MessageItemView(Context context) {
    this(context, null);
  }

  public MessageItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_message_item, this, true);
    img = view.findViewById(R.id.img);
    tv_type1_name = view.findViewById(R.id.tv_type1_name);
    tv_num = view.findViewById(R.id.tv_num);

    tv_type2_name = view.findViewById(R.id.tv_type2_name);
    tv_sub_des = view.findViewById(R.id.tv_sub_des);
    tv_time = view.findViewById(R.id.tv_time);

    group_type2 = view.findViewById(R.id.group_type2);
    group_type1 = view.findViewById(R.id.group_type1);
    tv_red = view.findViewById(R.id.tv_red);

    // Attributes are read by fixed positions 0 to 6 in the bx_film_message_item array, so
    // reordering the styleable declaration changes which value lands in which view. A missing
    // string attribute yields null, which setText shows as empty text.
    TypedArray data = context.obtainStyledAttributes(attrs, R.styleable.bx_film_message_item);
    if (data != null) {
      Drawable image = data.getDrawable(1);
      img.setImageDrawable(image);

      String itemName = data.getString(3);
      tv_type1_name.setText(itemName);

      String itemNum = data.getString(2);
      tv_num.setText(itemNum);

      // A true flag hides group_type1 and shows group_type2; an absent or false flag shows
      // group_type1.
      boolean ishaveNum = data.getBoolean(0, false);
      if (ishaveNum) {
        group_type1.setVisibility(View.GONE);
        group_type2.setVisibility(View.VISIBLE);
      } else {
        group_type2.setVisibility(View.GONE);
        group_type1.setVisibility(View.VISIBLE);
      }

      String itemType2Name =
          data.getString(5);
      tv_type2_name.setText(itemType2Name);

      String subDes = data.getString(4);
      tv_sub_des.setText(subDes);

      String time = data.getString(6);
      tv_time.setText(time);

      // Returns the TypedArray to the system pool; data must not be read after this.
      data.recycle();
    }
  }

  public ImageView getImg() {
    return img;
  }

  public void setGroupType1(Boolean isSysMsg) {
    // True shows group_type1 and hides the red marker. False shows group_type2 and hides tv_num
    // with INVISIBLE, so it keeps its space.
    if (isSysMsg) {
      group_type2.setVisibility(View.GONE);
      tv_red.setVisibility(View.GONE);
      group_type1.setVisibility(View.VISIBLE);
    } else {
      group_type1.setVisibility(View.GONE);
      group_type2.setVisibility(View.VISIBLE);
      tv_num.setVisibility(View.INVISIBLE);
    }
  }

  public void setImg(int imid) {
    img.setImageResource(imid);
  }

  public void setNumText(Boolean isSysMsg, String itemNum) {
    tv_num.setText(itemNum);
    // The text is set even when the view is hidden. False uses GONE, so the view gives up its
    // space, unlike in setGroupType1.
    if (isSysMsg) {
      tv_num.setVisibility(View.VISIBLE);
    } else {
      tv_num.setVisibility(View.GONE);
    }
  }

  public void setRedVisible(boolean isVisible) {
    // INVISIBLE rather than GONE keeps the surrounding layout from shifting when the marker
    // toggles.
    tv_red.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }

  public void setSubText(String subText) {
    tv_sub_des.setText(subText);
  }

  public void setTime(String time) {
    tv_time.setText(time);
  }

  public void setTitle(String title, Boolean isSysMsg) {
    // True writes the title into tv_type2_name, false into tv_type1_name.
    if (isSysMsg) {
      tv_type2_name.setText(title);
    } else {
      tv_type1_name.setText(title);
    }
  }
}
