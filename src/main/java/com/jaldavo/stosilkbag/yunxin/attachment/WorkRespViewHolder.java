/*
 * Renders a work-report message as a title, summary and plan, and opens the report's URL on tap.
 * bindContentView reads the WorkReportAttachment and decodes its content string into WorkRespBean
 * for the summary and plan. It then stores the attachment as the container's tag for the click
 * handler.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.WorkRespBean;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderBase;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class WorkRespViewHolder extends MsgViewHolderBase {
    private WorkReportAttachment attachment;
    private TextView titleText;
    private TextView summaryText;
    private TextView planText;
    private AutoLinearLayout container;

    public WorkRespViewHolder(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_work_resp;
    }

    @Override
    protected void inflateContentView() {
        this.titleText = (TextView) this.view.findViewById(R.id.rock_paper_scissors_text);
        this.summaryText = (TextView) this.view.findViewById(R.id.finishWork);
        this.planText = (TextView) this.view.findViewById(R.id.nextWork);
        this.container = (AutoLinearLayout) this.view.findViewById(R.id.itemView);
    }

    @Override
    protected void bindContentView() {
        if (this.message.getAttachment() != null) {
            this.attachment = (WorkReportAttachment) this.message.getAttachment();
            String content = this.attachment.getContent();
            // respType D, W or M selects the daily, weekly or monthly report wording. Any other
            // value, including null, leaves it blank, so the title becomes just the user name plus
            // the possessive.
            String type = "D".equals(this.attachment.getRespType()) ? "日报" : ("W".equals(this.attachment.getRespType()) ? "周报" : ("M".equals(this.attachment.getRespType()) ? "月报" : ""));
            String summary = "";
            String plan = "";
            // Empty content leaves both texts blank without decoding.
            if (!TextUtils.isEmpty(content)) {
                WorkRespBean respWork = (WorkRespBean) JsonUtils.str2Obj(content, WorkRespBean.class);
                plan = respWork.getPlan();
                summary = respWork.getSummary();
            }

            String userName = this.attachment.getUserName();
            String url = this.attachment.getUrl();
            // The title gets a trailing newline appended.
            this.titleText.setText(userName + "的" + type + "\n");
            this.summaryText.setText(summary);
            this.planText.setText(plan);
            // The click handler reads the attachment back from this tag, so it acts on whatever
            // attachment was last bound to this reused row.
            this.container.setTag(this.attachment);
            container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    WorkReportAttachment wr = (WorkReportAttachment) v.getTag();
                    String u = wr.getUrl();
                    // An empty URL shows a warning toast instead of opening anything.
                    if (!TextUtils.isEmpty(u)) {
                        NetWorkUtils.openUrl(STOApplication.getInstance(), u);
                    } else {
                        MyToastUtils.showWarnToast("数据错误");
                    }
                }
            });
        }
    }
}
