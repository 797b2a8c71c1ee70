/*
 * Shows the result of a finished exam for one training class. onCreate inflates the layout, finds
 * the views, reads the trainingClassId intent extra and then sends the result request. onResponse
 * passes the reply for action 1553 to bindExamResult, which fills the score, total, answer time,
 * exam length and remaining-attempt texts, or shows the server message as a toast. The title bar's
 * back button and the confirm button both close the screen.
 */
package com.hb.weex.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hb.weex.R;
import com.hb.weex.util.ToastUtil;
import com.hb.weex.util.DisplayUtil;
import com.hb.weex.net.interfaces.ExamApi;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.exam.GetExamPaperResultModel;
import com.hb.weex.ui.BaseFragmentActivity;
import com.hb.weex.ui.CustomTitleBar;

public class ExamPaperResultctivity extends BaseFragmentActivity implements View.OnClickListener {

	private CustomTitleBar titleBar;
	//参加考试的训练班ID
	private String trainingClassId;
	private String titleText = "";
	private TextView scoreText;//考试得分
	private TextView totalScoreText;//总分
	private TextView examHourText;//考试最长时长
	private TextView answerTimeText;
	private TextView remainderText;//可考剩余次数
	private TextView totalScoreUnitText;//总分（带单位）

	private Button sureButton;

	/**
	 * Returns the unlimited label when the allowed count is -1. Any other allowed count shows the
	 * rest count as a number, so allowed 3 with 1 left gives "1".
	 */
	private String formatRestCount(GetExamPaperResultModel model){
		if(model.getAllowExamCount() == -1){
			return "不限次数";
		}else{
			return model.getRestExamCount()+"";
		}

	}
	/**
	 * Sets up the title bar and then sends the request. It needs findViews and readTrainingClassId
	 * to have run first, because it uses titleBar and trainingClassId.
	 */
	private void initData() {
		titleBar.setCenterText(titleText);
		titleBar.setLeftButtonStyle(CustomTitleBar.STYLES_LEFT_BUTTON.TYPE_BACK);
		titleBar.setOnTitleClickListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onClick(View v, CustomTitleBar.TITLE_CHILDVIEW_FLAG which) {
				if (CustomTitleBar.TITLE_CHILDVIEW_FLAG.CHILD_LEFT_BUTTON == which) {
					finish();
				} else if (CustomTitleBar.TITLE_CHILDVIEW_FLAG.CHILD_RIGHT_BUTTON == which) {
				}
			}
		});

		lockLoadData();
		ExamApi.getExamPaperResult(handler,trainingClassId);
	}

	/**
	 * A head code of 200 binds the model, and any other code toasts the head message. A 200 reply
	 * whose data yields no model changes nothing, so the empty initial values stay on screen.
	 */
	private void bindExamResult(ResultObject resultObject){
		if(resultObject.getHead().getCode() == 200){
			GetExamPaperResultModel model = ResultObject.getData(resultObject,GetExamPaperResultModel.class);
			if(model != null){
				// The exam name from the server replaces the empty title that initData set.
				titleBar.setCenterText(model.getName());
				scoreText.setText(DisplayUtil.transOnePoint(model.getScore()));
				totalScoreText.setText(getResources().getString(R.string.exam_total,
						DisplayUtil.transOnePoint(model.getTotalScore())));

				answerTimeText.setText(model.getAnswerPaperUseTime());
				examHourText.setText(getResources().getString(R.string.exam_length,model.getExamTimeLength()+""));
				remainderText.setText(formatRestCount(model));

				// The total appears twice: once through the exam_total string and once here with
				// the 分 unit appended.
				totalScoreUnitText.setText(DisplayUtil.transOnePoint(model.getTotalScore())+"分");


			}
		}else{
			ToastUtil.showToast(this,resultObject.getHead().getMessage());
		}
	}


	private void findViews() {
		titleBar = (CustomTitleBar)findViewById(R.id.view_titleBar);
		scoreText = (TextView)findViewById(R.id.exam_score);
		totalScoreText = (TextView)findViewById(R.id.exam_total_score);
		answerTimeText = (TextView)findViewById(R.id.answer_time);
		examHourText = (TextView)findViewById(R.id.exam_hour);
		remainderText = (TextView)findViewById(R.id.exam_remainder);
		totalScoreUnitText = (TextView)findViewById(R.id.exam_totalscore);
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(this);
	}

	private void readTrainingClassId(){
		Intent intent = getIntent();
		trainingClassId = intent.getStringExtra("trainingClassId");
	}

	@Override
	protected void onResponse(int actionID, Object responseObj) {
		// A null response is dropped without any message, so the screen keeps whatever it showed
		// before.
		if(responseObj == null){
			return;
		}
		ResultObject resultObject = (ResultObject)responseObj;
		switch (actionID){
			// Only action 1553 is bound, and replies with any other ID are ignored.
			case 1553:
				bindExamResult(resultObject);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_sure:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. The views must exist before initData uses them, and trainingClassId
		// must be read before the request is sent.
		setContentView(R.layout.activity_exam_result);
		findViews();
		readTrainingClassId();
		initData();
	}
}
