/*
 * Binds the summary screen's eleven view fields to their layout views, after the parent binder has
 * bound the fields it handles, and clears them again on unbind. Each field is found by id with
 * findRequiredView and then cast to its declared widget type with castView. ButterKnife fails at
 * once if a required id is missing or holds the wrong widget type. The quoted string names the
 * field in that error.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class TodaySummaryActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.TodaySummaryActivity>  extends HeatBaseActivity$$ViewBinder<T>{


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first, so the fields inherited from HeatBaseActivity are already
        // set when these lookups run.
        super.bind(finder, target, source);
        // One local is reused for every lookup. Each result is only kept long enough to be cast
        // and stored on the target.
        View view;
            view = (View) finder.findRequiredView(source, R.id.tv_fat, "field 'tv_fat'");
            target.tv_fat = (TextView) finder.castView(view, R.id.tv_fat, "field 'tv_fat'");


            view = (View) finder.findRequiredView(source, R.id.tv_cho, "field 'tv_cho'");
            target.tv_cho = (TextView) finder.castView(view, R.id.tv_cho, "field 'tv_cho'");


            view = (View) finder.findRequiredView(source, R.id.tv_protein, "field 'tv_protein'");
            target.tv_protein = (TextView) finder.castView(view, R.id.tv_protein, "field 'tv_protein'");


            view = (View) finder.findRequiredView(source, R.id.tv_poor_haet, "field 'tv_poor_haet'");
            target.tv_poor_haet = (TextView) finder.castView(view, R.id.tv_poor_haet, "field 'tv_poor_haet'");


            view = (View) finder.findRequiredView(source, R.id.tv_advice, "field 'tv_advice'");
            target.tv_advice = (TextView) finder.castView(view, R.id.tv_advice, "field 'tv_advice'");


            view = (View) finder.findRequiredView(source, R.id.tv_sport_1, "field 'tv_sport_1'");
            target.tv_sport_1 = (TextView) finder.castView(view, R.id.tv_sport_1, "field 'tv_sport_1'");


            view = (View) finder.findRequiredView(source, R.id.tv_food_1, "field 'tv_food_1'");
            target.tv_food_1 = (TextView) finder.castView(view, R.id.tv_food_1, "field 'tv_food_1'");


            view = (View) finder.findRequiredView(source, R.id.tv_comm, "field 'tv_comm'");
            target.tv_comm = (TextView) finder.castView(view, R.id.tv_comm, "field 'tv_comm'");


            view = (View) finder.findRequiredView(source, R.id.tv_member, "field 'tv_member'");
            target.tv_member = (TextView) finder.castView(view, R.id.tv_member, "field 'tv_member'");


            // The two layouts are cast to LinearLayout and FrameLayout. If the view under either
            // id is another container type, castView fails instead of binding it.
            view = (View) finder.findRequiredView(source, R.id.layout_member, "field 'layout_member'");
            target.layout_member = (LinearLayout) finder.castView(view, R.id.layout_member, "field 'layout_member'");


            view = (View) finder.findRequiredView(source, R.id.layout_heat_detail, "field 'layout_heat_detail'");
            target.layout_heat_detail = (FrameLayout) finder.castView(view, R.id.layout_heat_detail, "field 'layout_heat_detail'");


    }

    @Override
    public void unbind(T target) {
        // The parent's fields are cleared first, then every field bound above is set to null, so
        // the activity drops its references to these views.
        super.unbind(target);
       target.tv_fat =null;
        target.tv_cho =null;
        target.tv_protein=null;
        target.tv_poor_haet=null;
        target.tv_advice =null;
        target.tv_sport_1=null;
        target.tv_food_1=null;
        target.tv_comm=null;
        target.tv_member=null;
        target.layout_member=null;
        target.layout_heat_detail=null;

    }
}
