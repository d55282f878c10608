package com.briverex.ticker.activity

import android.os.Bundle
import android.widget.TextView
import com.briverex.ticker.R
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.MomentTextBuilder

/**
 * The moment screen a list-widget row opens: the moment (extra "id") with its countdown, and the
 * fragment container for the moment's panels.
 */
class MomentActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment)
        val moment = MomentRepository.findById(intent.getLongExtra("id", 0)) ?: return finish()
        findViewById<TextView>(R.id.tv_title).text = moment.name
        findViewById<TextView>(R.id.tv_days).text = MomentTextBuilder(this).setMoment(moment).buildText()
    }
}
