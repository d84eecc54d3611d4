/*
 * Shows a fixed introduction text under a transparent title bar, with the title set through the
 * base class's attribute hook. The text view comes from @Bind and is used right after
 * super.onCreate, so the base class must have set the layout and bound the view by then.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

public class AboutUsActivity extends FitBaseActivity {
    @Bind(R.id.tv_about_us)
    TextView tv_about_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitlesBackgroundColor(ContextCompat.getColor(this, R.color.transparency));
        // The leading spaces indent the first line of the paragraph.
        tv_about_us.setText("        示例康养集团成立于2014年4月，是华南地区首先开展医学体重管理和标准化医学营养干预服务的一家公司，公司首创“三师共管”模式，帮助医院相关科室成立医学体重管理专家门诊，针对单纯性肥胖、肥胖伴有代谢综合征(糖尿病、高血脂、痛风、脂肪肝)、多囊卵巢综合征 、产后修复、呼吸睡眠暂停等患者提供最专业的医学营养治疗方案以及线上线下随访系统，帮助专家系统管理肥胖患者，建立标准化的医学体重管理流程。示例康养重视医院平台的搭建与医学专家影响力的打造，推动“广东省中西医结合学会肥胖与体重管理专业委员会”的成立，聚集医学领域有志于研究从事肥胖与体重管理的包括临床、科研与相关产业的专业人才。借助学会的广阔学术科研平台，推动超重肥胖与其相关疾病的诊断、标准化治疗干预和预后跟进，提高社会对超重肥胖的关注，从而使国民重视体重管理，达到预防与治疗相关疾病的目标！ ");
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);

        // Supplies the title resource through the attribute object passed in by the base class,
        // after the base defaults are applied.
        ba.mTitleTextStringId = R.string.about_us;
    }


    /**
     * Starts the screen with no extras.
     */
    public static void launch(Activity startActivity) {
        Intent intent = new Intent(startActivity, AboutUsActivity.class);
        startActivity.startActivity(intent);
    }
}
