/** Stand-in for the maker's practice module: the answer card screen (same plain view). */
package com.hb.practice.ui.paper;

public class LookAnswerCardActivity extends PaperCoreActivtiy {
}
