package com.briverex.ticker.ui.inhistory

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.databinding.ActivityComposeBinding

/**
 * The screen the daily notification opens: today's date as its title and the moments of the
 * notification's window, drawn from its InHistoryViewModel in the binding's ComposeView.
 */
class TodayInHistoryActivity : BaseActivity() {

    private val viewModel: InHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityComposeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.load(this)
        binding.inHistoryState = viewModel
        title = viewModel.today
        binding.composeView.setContent { InHistoryScreen(binding.inHistoryState) }
    }
}

@Composable
private fun InHistoryScreen(state: InHistoryViewModel?) {
    Column(Modifier.padding(16.dp)) {
        state?.moments?.forEach { Text(it.name) }
    }
}
