package com.zenravio.snacks.view.module.home;
