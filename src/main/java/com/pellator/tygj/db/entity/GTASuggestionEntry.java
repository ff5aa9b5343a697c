package com.pellator.tygj.db.entity;
public class GTASuggestionEntry {}
