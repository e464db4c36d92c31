package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity: the app uses it only as the AppCompatActivity its
 * BaseActivity extends, and calls nothing of the fragment stack.
 */
public class SupportActivity extends AppCompatActivity {
}
