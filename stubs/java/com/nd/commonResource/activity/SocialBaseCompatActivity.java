package com.nd.commonResource.activity;

import android.support.v7.app.AppCompatActivity;

/** Stand-in (common resource library): the base of the social pages, an AppCompatActivity. */
public abstract class SocialBaseCompatActivity extends AppCompatActivity {
}
