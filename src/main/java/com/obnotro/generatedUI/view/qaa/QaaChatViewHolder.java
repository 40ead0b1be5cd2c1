/*
 * Builds the chat screen's view tree from its root view: a navigation header, an evaluation bar
 * and a list of mixed message rows. The constructor creates one child holder per region and
 * registers seven row kinds with the list. bindViewModel then passes each child the matching part
 * of a QaaChatViewModel.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class QaaChatViewHolder extends BaseViewHolder {

	NavigationBarViewHolder header;
	public NavigationBarViewHolder getHeader(){
		return this.header;
	}
	ListViewHolder contents;
	public ListViewHolder getContents(){
		return this.contents;
	}
	EvaluationBarViewHolder evaluationBar;
	public EvaluationBarViewHolder getEvaluationBar(){
		return this.evaluationBar;
	}

	public QaaChatViewHolder(Context c, View v) {
		super(c,v);

		header = new NavigationBarViewHolder(c,v.findViewById(R.id.header));
		evaluationBar = new EvaluationBarViewHolder(c,v.findViewById(R.id.evaluation_bar));

		contents = new ListViewHolder(c,v.findViewById(R.id.contents));
		// Each registration ties a type key to a layout, a holder class and a model class. Keys 1
		// to 7 map in order to user panel, text, image, audio, score, date-time and system-message
		// rows.
		contents.registerViewAndModel(1,R.layout.layout_qaa_user_panel,UserPanelViewHolder.class,UserPanelViewModel.class);
		contents.registerViewAndModel(2,R.layout.layout_qaa_text_message,TextMessageViewHolder.class,TextMessageViewModel.class);
		contents.registerViewAndModel(3,R.layout.layout_qaa_image_message,ImageMessageViewHolder.class,ImageMessageViewModel.class);
		contents.registerViewAndModel(4,R.layout.layout_qaa_audio_message,AudioMessageViewHolder.class,AudioMessageViewModel.class);
		contents.registerViewAndModel(5,R.layout.layout_qaa_score_message,ScoreMessageViewHolder.class,ScoreMessageViewModel.class);
		contents.registerViewAndModel(6,R.layout.layout_qaa_date_time_row,DateTimeRowViewHolder.class,DateTimeRowViewModel.class);
		contents.registerViewAndModel(7,R.layout.layout_qaa_system_message,SystemMessageViewHolder.class,SystemMessageViewModel.class);
	}

	@Override
	public void bindViewModel(Object o) {
		QaaChatViewModel viewModel = (QaaChatViewModel)o;

		// The child models are read from the given object at bind time, so a child replaced
		// through the model's setters afterwards is not picked up until bindViewModel runs again.
		header.bindViewModel(viewModel.getHeader());
		contents.bindViewModel(viewModel.getContents());
		evaluationBar.bindViewModel(viewModel.getEvaluationBar());
	}
}
